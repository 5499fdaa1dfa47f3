/*
 * Holds one list of either categories or series, chosen by the constructor used, which also sets
 * the matching listener and leaves the other null. Binding checks each item's runtime type to pick
 * the title and which listener gets the tap. Rows are the platform's one-line text item.
 */
package com.garrilin.streannott.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

import java.util.List;

/**
 * The search screen's list of categories or of series (the reseller's search type says which),
 * one title a row; a tap goes to the listener of that kind.
 */
public class SearchCategoriesAdapter extends RecyclerView.Adapter<SearchCategoriesAdapter.ViewHolder> {

    public enum Type {
        CATEGORY, SERIES
    }

    public interface ListenerCategory {
        void onCategoryClick(Category item);
    }

    public interface ListenerSeries {
        void onSeriesClick(FeaturedContentDTO item);
    }

    /**
     * Wildcard list because it holds either element type; only one kind is given per instance.
     */
    private final List<?> items;
    private ListenerCategory listenerCategory;
    private ListenerSeries listenerSeries;

    /**
     * Only listenerCategory is set, so this instance should hold only categories.
     */
    public SearchCategoriesAdapter(List<Category> categories, ListenerCategory listener) {
        this.items = categories;
        this.listenerCategory = listener;
    }

    /**
     * Only listenerSeries is set, for a list of series.
     */
    public SearchCategoriesAdapter(List<FeaturedContentDTO> series, ListenerSeries listener) {
        this.items = series;
        this.listenerSeries = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object item = items.get(position);
        // Any item that is not a Category is cast as a FeaturedContentDTO.
        if (item instanceof Category) {
            holder.title.setText(((Category) item).getCategoryTitle());
            holder.itemView.setOnClickListener(v -> listenerCategory.onCategoryClick((Category) item));
        } else {
            holder.title.setText(((FeaturedContentDTO) item).getName());
            holder.itemView.setOnClickListener(v -> listenerSeries.onSeriesClick((FeaturedContentDTO) item));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View v) {
            super(v);
            // simple_list_item_1 inflates to a TextView, so the row itself is the title.
            title = (TextView) v;
        }
    }
}
