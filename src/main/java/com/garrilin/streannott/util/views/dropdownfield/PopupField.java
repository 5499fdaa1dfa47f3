/*
 * A labelled popup picker built like DropDownField, but it shows the chosen label in its own text
 * view and ignores selections until the FixedSpinner has reported at least one event.
 * setAttributes puts the XML name in the label, the popup text and the spinner prompt;
 * setDropdownAdapter fills the spinner, counts events in timesClicked and installs the filtered
 * selection listener. The error and expand icons swap as in DropDownField.
 */
package com.garrilin.streannott.util.views.dropdownfield;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilin.streannott.R;
import com.garrilin.streannott.util.views.FixedSpinner;

import java.util.ArrayList;
import java.util.List;

public class PopupField extends FrameLayout {

    private TextView label;
    private FixedSpinner spinner;
    private ImageView error;
    private DropDownFieldInteractor listener;
    private ImageView expand;
    private TextView popupLabel;
    /**
     * Number of events FixedSpinner has reported since construction; never reset, so once above
     * zero every later selection is handled.
     */
    private int timesClicked = 0;

    public PopupField(@NonNull Context context) {
        super(context);
        init(null);
    }

    public PopupField(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PopupField(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public PopupField(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        View view = inflate(getContext(), R.layout.view_popuo_field, this);
        label = view.findViewById(R.id.dropdownFieldName);
        expand = view.findViewById(R.id.dropdownExpand);
        error = view.findViewById(R.id.dropdownError);
        spinner = view.findViewById(R.id.dropdownSpinner);
        popupLabel = view.findViewById(R.id.popupLabel);
        if (attrs != null) {
            setAttributes(attrs);
        }
    }

    /**
     * Besides the label, the name becomes the popup text and the spinner prompt, so the field
     * shows it until a handled selection replaces the popup text.
     */
    private void setAttributes(AttributeSet attrs) {
        TypedArray attrArray = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DropDownFieldAtr,
                0, 0);

        String valueName = null;
        try {
            valueName = attrArray.getString(0);
        } finally {
            attrArray.recycle();

            if (!TextUtils.isEmpty(valueName)) {
                setLabelName(valueName);
                popupLabel.setText(valueName);
                spinner.setPrompt(valueName);
            }
        }
    }

    public void setListener(DropDownFieldInteractor listener) {
        this.listener = listener;
    }

    public void setDropdownAdapter(List<DropdownItem<?>> items) {
        List<String> labels = new ArrayList<>();
        for (DropdownItem<?> item : items) {
            labels.add(item.getLabel());
        }
        ArrayAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.item_popup, labels);
        spinner.setAdapter(adapter);
        // Each reported spinner event increments the counter that gates the selection listener
        // below.
        spinner.setSpinnerEventsListener(spinner -> {
            timesClicked++;
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner's automatic first selection arrives before any event, so it neither
                // changes the popup text nor reaches the listener: with timesClicked at 0,
                // position 0 on setup is skipped.
                if (timesClicked > 0) {
                    // Positions index items in the same order as the labels built above.
                    popupLabel.setText(items.get(position).getLabel());
                    if (error.getVisibility() == VISIBLE) {
                        error.setVisibility(View.GONE);
                        expand.setVisibility(VISIBLE);
                    }
                    if (listener != null) {
                        if (spinner.getSelectedItem() != null) {
                            listener.onItemSelected(items.get(position), position);
                        } else {
                            // The raw cast picks the DropdownItem overload of the listener.
                            listener.onItemSelected((DropdownItem) null, 0);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (error.getVisibility() == VISIBLE) {
                    error.setVisibility(View.GONE);
                    expand.setVisibility(VISIBLE);
                }
            }
        });

    }

    /**
     * Reads the spinner, not popupLabel, so it returns the first entry even before the user has
     * picked anything, or null for an empty list.
     */
    public String getSelection() {
        String selection = null;
        if (spinner.getSelectedItem() != null) {
            selection = spinner.getSelectedItem().toString();
        }

        return selection;
    }

    public void hideExpand() {
        clearError();
        expand.setVisibility(View.GONE);
    }

    public void showExpand() {
        expand.setVisibility(VISIBLE);
    }

    public void clearError() {
        error.setVisibility(View.GONE);
    }

    /**
     * Leaves only the error icon; a handled selection or onNothingSelected brings back the expand
     * icon.
     */
    public void showError() {
        hideExpand();
        error.setVisibility(VISIBLE);
    }

    public void setLabelName(String name) {
        label.setText(name);
    }

    public void showLabel(Boolean show) {
        if (show) {
            label.setVisibility(VISIBLE);
        } else {
            label.setVisibility(GONE);
        }
    }

    /**
     * Changes only the shown text; the spinner selection and getSelection stay as they were.
     */
    public void setPickedTet(String label) {
        popupLabel.setText(label);
    }

    public void setPrompt(String text) {
        spinner.setPrompt(text);
    }

    /**
     * Lets callers tell whether the spinner has reported any event, and so whether selections are
     * being forwarded.
     */
    public int getTimesClicked() {
        return timesClicked;
    }
}
