/*
 * Shows each stream language option as a one-line row labelled with its name; a tap passes the
 * option bound to that row to the callback.
 */
package com.garrilin.streannott.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.interfaces.StreamLanguageCallback;
import com.garrilin.streannott.model.misc.StreamLanguageOption;

import java.util.List;

/**
 * The language picker's options, one label a row; a tap hands the option to the callback.
 */
public class VodLanguageAdapter extends RecyclerView.Adapter<VodLanguageAdapter.ViewHolder> {

    private final List<StreamLanguageOption> options;
    private final StreamLanguageCallback callback;

    public VodLanguageAdapter(List<StreamLanguageOption> options, StreamLanguageCallback callback) {
        this.options = options;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The platform's one-line text row; its root is a TextView.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StreamLanguageOption option = options.get(position);
        holder.title.setText(option.getName());
        // Captures the option bound here, so a recycled row reports its current option.
        holder.itemView.setOnClickListener(v -> callback.onStreamOptionClicked(option));
    }

    @Override
    public int getItemCount() {
        // The list is held by reference, not copied.
        return options.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ViewHolder(View v) {
            super(v);
            // Valid cast because the inflated row is a TextView.
            title = (TextView) v;
        }
    }
}
