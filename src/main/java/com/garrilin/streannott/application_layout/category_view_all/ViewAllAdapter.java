/*
 * Binds a list of featured items to grid tiles inflated from the shared mixed-content tile layout,
 * each showing an image, a name and an optional play icon. A tap reports that tile's item to
 * ViewAllAdapterListener. The holder looks its views up once and hides the like controls, which
 * the grid does not use.
 */
package com.garrilin.streannott.application_layout.category_view_all;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.util.ImageUtil;

import java.util.List;

/**
 * Tiles of the view-all grid: image and name of each item of the category.
 */
public class ViewAllAdapter extends RecyclerView.Adapter<ViewAllAdapter.ViewHolder> {

    private final List<FeaturedContentDTO> content;
    private final ViewAllAdapterListener listener;

    public ViewAllAdapter(List<FeaturedContentDTO> content, ViewAllAdapterListener listener) {
        this.content = content;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_layout_mixed_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FeaturedContentDTO item = content.get(position);
        ImageUtil.setImage(holder.image, item.getImage());
        holder.name.setText(item.getName());
        // GONE rather than INVISIBLE, so a tile without the icon takes no room for it. Both
        // branches are set because recycled holders keep the previous item's state.
        holder.playIcon.setVisibility(item.isShowPlayerIcon() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> listener.onContentClicked(item));
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty grid.
        return content == null ? 0 : content.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView playIcon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.item_app_layout_mixed_content_iv);
            playIcon = itemView.findViewById(R.id.item_app_layout_mixed_content_play_icon);
            name = itemView.findViewById(R.id.item_app_layout_mixed_content_tv);
            // Hidden once at creation; binding never shows it again, so every tile stays without
            // it.
            itemView.findViewById(R.id.item_like_wrapper).setVisibility(View.GONE);
        }
    }
}
