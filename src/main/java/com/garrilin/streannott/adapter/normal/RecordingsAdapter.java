/*
 * An ArrayAdapter that shows each recording as one plain list row labelled with its id, reusing
 * rows it is handed.
 */
package com.garrilin.streannott.adapter.normal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrilin.streannott.model.user.UserVideoDTO;

/**
 * The user's recordings, one row per recorded video, named by its id (all a recording carries).
 */
public class RecordingsAdapter extends ArrayAdapter<UserVideoDTO> {

    public RecordingsAdapter(Context context) {
        // Resource 0, since getView inflates its own row and never uses the base class layout.
        super(context, 0);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The platform's simple_list_item_1 root is itself a TextView, which is why the row can be
        // cast directly below.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getId());
        return convertView;
    }
}
