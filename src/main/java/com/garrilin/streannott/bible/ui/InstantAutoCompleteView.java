/*
 * Changes the autocomplete field in three ways. Any text length, zero included, is enough to
 * filter. Text set from code never starts filtering. Gaining focus runs a filter or opens the list
 * at once.
 */
package com.garrilin.streannott.bible.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Filter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * An AutoCompleteTextView that filters or shows its suggestions as soon as it gains focus,
 * without requiring any typed text.
 */
public class InstantAutoCompleteView extends AppCompatAutoCompleteTextView {

    public InstantAutoCompleteView(Context context) {
        super(context);
    }

    public InstantAutoCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstantAutoCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Filter getFilter() {
        return super.getFilter();
    }

    /**
     * Returning true removes the usual character threshold, so an empty field still qualifies for
     * filtering and for the dropdown.
     */
    @Override
    public boolean enoughToFilter() {
        return true;
    }

    /**
     * The filter argument is ignored and false is passed on, so text set through this call never
     * triggers filtering.
     */
    @Override
    public void setText(CharSequence text, boolean filter) {
        super.setText(text, false);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // With text present, the adapter is filtered against that text. With an empty field, the
        // whole adapter list is shown, but only when it has at least one item.
        if (focused && getAdapter() != null) {
            String message = "";
            if (getText() != null) {
                message = String.valueOf(getText());
            }
            if (!TextUtils.isEmpty(message)) {
                performFiltering(getText(), 0);
            } else {
                if (getAdapter().getCount() != 0) {
                    showDropDown();
                }
            }
        }
    }

    @Override
    public void showDropDown() {
        super.showDropDown();
    }

}
