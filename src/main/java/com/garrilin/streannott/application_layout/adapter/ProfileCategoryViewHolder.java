/*
 * Holds the two child views of a profile-category row, found once when the holder is created, so
 * binding code can set the title and attach an adapter to the inner horizontal list without
 * looking them up again.
 */
package com.garrilin.streannott.application_layout.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.R;

/**
 * Row of R.layout.item_app_layout_profile_category_content: an optional title over a horizontal
 * list of profile categories.
 */
public class ProfileCategoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView profileCategoryTitle;
    public final RecyclerView recyclerView;

    public ProfileCategoryViewHolder(@NonNull View itemView) {
        super(itemView);
        profileCategoryTitle = itemView.findViewById(R.id.profile_category_title);
        recyclerView = itemView.findViewById(R.id.profile_category_recycler);
    }
}
