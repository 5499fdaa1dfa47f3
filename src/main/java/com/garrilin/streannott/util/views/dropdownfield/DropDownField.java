/*
 * A labelled spinner field with an error icon that takes the place of an expand icon. init
 * inflates the layout and reads the label from XML attributes; setAdapter or setDropdownAdapter
 * fills the spinner and installs a selection listener that clears any shown error and passes the
 * choice to the DropDownFieldInteractor set by setListener. showError and hideExpand swap the two
 * icons, and getSelection reads the current text.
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
import androidx.appcompat.widget.AppCompatSpinner;

import com.garrilin.streannott.R;

import java.util.ArrayList;
import java.util.List;

public class DropDownField extends FrameLayout {

    private TextView label;
    private AppCompatSpinner spinner;
    private ImageView error;
    private DropDownFieldInteractor listener;
    private ImageView expand;

    public DropDownField(@NonNull Context context) {
        super(context);
        init(null);
    }

    public DropDownField(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public DropDownField(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public DropDownField(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        View view = inflate(getContext(), R.layout.view_dropdown_field, this);
        label = view.findViewById(R.id.dropdownFieldName);
        expand = view.findViewById(R.id.dropdownExpand);
        error = view.findViewById(R.id.dropdownError);
        spinner = view.findViewById(R.id.dropdownSpinner);
        if (attrs != null) {
            setAttributes(attrs);
        }

    }

    /**
     * Index 0 is the first attribute of the DropDownFieldAtr styleable. The array is recycled in
     * finally, and the label is set only for a non-empty value, so an absent attribute keeps the
     * layout's text.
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
            }
        }
    }

    public void setListener(DropDownFieldInteractor listener) {
        this.listener = listener;
    }

    /**
     * Android's spinner reports its initial selection after the adapter is set, so the listener
     * receives the first item without any user action. The String overload of the listener gets
     * the item's text.
     */
    public void setAdapter(List<String> list) {
        ArrayAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.item_country, list);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any selection, including the automatic first one, hides the error and brings
                // back the expand icon.
                if (error.getVisibility() == VISIBLE) {
                    error.setVisibility(View.GONE);
                    expand.setVisibility(VISIBLE);
                }
                if (listener != null) {
                    if (spinner.getSelectedItem() != null) {
                        listener.onItemSelected(spinner.getSelectedItem().toString(), position);
                    } else {
                        // The cast picks the String overload; a bare null would match both
                        // onItemSelected methods.
                        listener.onItemSelected((String) null, 0);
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
     * Labels are added in list order, so a spinner position indexes straight back into items;
     * position 2 hands the listener items.get(2).
     */
    public void setDropdownAdapter(List<DropdownItem<?>> items) {
        List<String> labels = new ArrayList<>();
        for (DropdownItem<?> item : items) {
            labels.add(item.getLabel());
        }
        ArrayAdapter adapter = new ArrayAdapter<>(getContext(), R.layout.item_country, labels);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
     * Returns the shown text of the selected entry, or null when nothing is selected, as with an
     * empty list.
     */
    public String getSelection() {
        String selection = null;
        if (spinner.getSelectedItem() != null) {
            selection = spinner.getSelectedItem().toString();
        }

        return selection;
    }

    /**
     * Also clears the error, so after this neither icon is visible.
     */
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
     * Ends with only the error icon showing; a later selection swaps it back to the expand icon.
     */
    public void showError() {
        hideExpand();
        error.setVisibility(VISIBLE);
    }

    public void setSpinnerMode() {
    }

    public void setLabelName(String name) {
        label.setText(name);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden label frees its space.
     */
    public void showLabel(Boolean show) {
        if (show) {
            label.setVisibility(VISIBLE);
        } else {
            label.setVisibility(GONE);
        }
    }
}
