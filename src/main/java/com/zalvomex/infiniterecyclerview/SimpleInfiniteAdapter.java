/*
 * Builds each ImageView in code and fills it through Glide from the URL at the mapped list index.
 * getItemCount reports Integer.MAX_VALUE once there are two or more items, and each bind reduces
 * its position modulo the list size before reading data. The listener only ever sees list indexes.
 */
package com.zalvomex.infiniterecyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Images loaded from a list of URL strings. With more than one item the list loops: adapter
 * positions map back onto the list, so position 7 with 3 items shows item 1.
 */
public class SimpleInfiniteAdapter extends RecyclerView.Adapter<SimpleInfiniteAdapter.ImageHolder> {

    private final Context context;
    private final List<String> data;
    private final OnItemClickListener listener;

    public SimpleInfiniteAdapter(Context context, List<String> data, OnItemClickListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // Takes the parent's current width so each page fills the pager; before the first layout
        // that width is 0, and MATCH_PARENT is used instead.
        view.setLayoutParams(new RecyclerView.LayoutParams(parent.getWidth() > 0 ? parent.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        // Computed once per bind and captured by the click lambda, so a click reports the list
        // index and URL this view was bound to.
        int index = getListPosition(position);
        String item = data.get(index);
        // For a null or empty URL, any pending Glide load is cleared and the image is removed, so
        // a recycled view does not keep the previous page's picture.
        if (!TextUtils.isEmpty(item)) {
            Glide.with(holder.itemView).load(item).into((ImageView) holder.itemView);
        } else {
            Glide.with(holder.itemView).clear(holder.itemView);
            ((ImageView) holder.itemView).setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClicked(index, item);
            }
        });
        // Fires on every bind, so the same index can be reported many times as pages are rebound
        // or the loop wraps around.
        if (listener != null) {
            listener.onItemShown(index);
        }
    }

    @Override
    public int getItemCount() {
        // 0 items gives 0 and 1 item gives 1 with no looping; 2 or more give Integer.MAX_VALUE.
        return data.size() > 1 ? Integer.MAX_VALUE : data.size();
    }

    public int getListPosition(int position) {
        // An empty list returns 0 to avoid dividing by zero. Adapter positions are never negative,
        // so the result always lies from 0 to size minus 1.
        return data.isEmpty() ? 0 : position % data.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(ImageView view) {
            super(view);
        }
    }
}
