/*
 * Shows avatar images from a list given at construction and reports taps to a caller-supplied
 * listener along with the tapped avatar. Each holder caches its image views, and binding either
 * loads the avatar URL through Picasso or falls back to a placeholder drawable. The adapter keeps
 * a reference to the list, so the item count follows the list's current size.
 */
package com.garrilin.streannott.adapter.recycler;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.model.content.Avatars;

import java.util.List;

public class AvatarsAdapter extends RecyclerView.Adapter<AvatarsAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    List<Avatars> avatars;

    public AvatarsAdapter(List<Avatars> avatars, OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        this.avatars = avatars;
    }

    public interface OnItemClickListener {
        void onItemClick(Avatars avatar);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView item_avatar_iv;
        private final ImageView item_locked_iv;

        public ViewHolder(View v) {
            super(v);
            item_avatar_iv = v.findViewById(R.id.item_avatar_iv);
            item_locked_iv = v.findViewById(R.id.item_lock_icon);
        }
    }

    public AvatarsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_avatar_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Avatars avatar = avatars.get(position);

        // The lambda captures the avatar from this bind, so a recycled holder reports the avatar
        // it was most recently bound to.
        holder.item_avatar_iv.setOnClickListener(v -> mOnItemClickListener.onItemClick(avatar));

        if (!TextUtils.isEmpty(avatar.getUrl()))
            Picasso.get().load(avatar.getUrl()).into(holder.item_avatar_iv);
        else {
            // Cancelling stops a pending load started for this view's previous item. Without it,
            // that load could finish later and replace the placeholder with the wrong image.
            Picasso.get().cancelRequest(holder.item_avatar_iv);
            holder.item_avatar_iv.setImageResource(R.drawable.ic_placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }
}
