package com.garrilin.streannott.application_layout.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.listener.OnItemClickListener;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.util.CategoryUtil;
import com.garrilin.streannott.util.ImageUtil;

import java.util.List;

/**
 * Horizontal list of profile categories, each its image and title; a tap hands the Category to
 * the listener.
 */
public class ProfileCategoryAdapter extends RecyclerView.Adapter<ProfileCategoryAdapter.ViewHolder> {

    private final Context context;
    private final List<Category> data;
    private final OnItemClickListener listener;
    private final AppLayout appLayout;

    public ProfileCategoryAdapter(Context context, List<Category> data, OnItemClickListener listener, AppLayout appLayout) {
        this.context = context;
        this.data = data;
        this.listener = listener;
        this.appLayout = appLayout;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_layout_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Category category = data.get(position);
        ImageUtil.setImage(holder.image, category.getImage());
        holder.title.setText(CategoryUtil.getTitle(context, category));
        holder.itemView.setOnClickListener(v -> listener.onItemClick(category, holder.getAdapterPosition(), data, appLayout,
                null, false, false, false));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_app_layout_content_iv);
            title = itemView.findViewById(R.id.item_app_layout_mixed_content_tv);
            itemView.findViewById(R.id.item_app_layout_mixed_content_play_icon).setVisibility(View.GONE);
            itemView.findViewById(R.id.item_like_wrapper).setVisibility(View.GONE);
        }
    }
}
