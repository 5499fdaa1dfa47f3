/*
 * The whole view is built in code: a ScrollView holding a vertical column, to which an image and
 * up to three text views are added. The event arrives serialized in the arguments. Gson turns it
 * into a JsonObject so fields can be read by name, and any field that is missing or JSON null
 * leaves its view out.
 */
package com.garrilin.streannott.events.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garrilin.streannott.events.model.EventDetailsViewBundle;
import com.garrilin.streannott.util.DateTimeParser;
import com.garrilin.streannott.util.ImageUtil;

/**
 * Details of one event: image, name, date and description, on the background colour of the
 * screen that opened it. The event's values are read from its JSON form.
 */
public class EventsDetailsFragment extends Fragment {

    public static final String TAG = EventsDetailsFragment.class.getSimpleName();
    private static final String ARG_BUNDLE = "eventDetailsViewBundleArg";

    public static EventsDetailsFragment newInstance(EventDetailsViewBundle bundle) {
        EventsDetailsFragment fragment = new EventsDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_BUNDLE, bundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments, or nothing under the key, bundle is null and only an empty padded
        // column is shown.
        EventDetailsViewBundle bundle = getArguments() != null ? (EventDetailsViewBundle) getArguments().getSerializable(ARG_BUNDLE) : null;
        ScrollView root = new ScrollView(requireContext());
        // A clickable root consumes taps, so they do not reach views beneath the fragment.
        root.setClickable(true);
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: at density 2.0 this is 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        column.setPadding(padding, padding, padding, padding);
        root.addView(column);
        if (bundle == null) {
            return root;
        }
        try {
            // parseColor throws on a null or malformed colour, and the catch then falls back to
            // black behind the white text.
            root.setBackgroundColor(Color.parseColor(bundle.getBackgroundColor()));
        } catch (Exception e) {
            root.setBackgroundColor(Color.BLACK);
        }

        // A null event gives an empty object, so every lookup below yields null.
        JsonObject event = bundle.getEvent() != null ? new Gson().toJsonTree(bundle.getEvent()).getAsJsonObject() : new JsonObject();
        if (text(event, "image") != null) {
            ImageView image = new ImageView(requireContext());
            image.setAdjustViewBounds(true);
            column.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageUtil.setImage(image, text(event, "image"));
        }
        addText(column, text(event, "name"), 22);
        // Gson skips null fields by default, so has() is false for a null date and no date line is
        // added.
        if (event.has("startDate")) {
            addText(column, DateTimeParser.parseStartTimeMMMdyyyy(event.get("startDate").getAsLong()), 14);
        }
        addText(column, text(event, "description"), 16);
        return root;
    }

    private static String text(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // An absent key and a JSON null both give null; getAsString also turns a number into its
        // text.
        return element != null && !element.isJsonNull() ? element.getAsString() : null;
    }

    private void addText(LinearLayout column, String text, int sizeSp) {
        // A null text adds no view, so a missing field leaves no empty row.
        if (text == null) {
            return;
        }
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(Color.WHITE);
        column.addView(view);
    }
}
