/*
 * Feeds suggestion rows from a cursor to a search view, shows at most five at a time and takes
 * each row's text from the cursor's id column. The cursor passed in is kept as the source for
 * filtering. The FilterQueryProvider built in the constructor scans it on each query and returns a
 * new MatrixCursor of matches, or the source cursor when nothing matches. Each bound row gets a
 * click listener that hands its text to the SearchViewCursorInteractor.
 */
package com.garrilin.streannott.search;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.FilterQueryProvider;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.garrilin.streannott.R;
import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.model.misc.ListCursor;

import java.util.ArrayList;
import java.util.List;

public class SearchViewCursorAdapter extends CursorAdapter {


    FilterQueryProvider filterProvider;
    /**
     * Source rows for every filter query; the adapter's current cursor may be a filtered
     * MatrixCursor instead.
     */
    Cursor cursor;
    /**
     * Passed to Color.parseColor when non-empty, so it must be in a format that method accepts.
     */
    String backgroundColor;

    ColorVal textColor;

    SearchViewCursorInteractor interactor;

    List<String> suggestions;

    Filter filter;
    List<String> list;


    public SearchViewCursorAdapter(Context context, ListCursor listCursor, boolean autoRequery, String backgroundColor, ColorVal textColor, SearchViewCursorInteractor interactor) {
        super(context, listCursor.getCursor(), autoRequery);
        this.backgroundColor = backgroundColor;
        this.list = listCursor.getList();
        this.cursor = listCursor.getCursor();
        this.textColor = textColor;
        this.interactor = interactor;
        suggestions = new ArrayList<>();
        suggestions.addAll(list);
        createFilterProvider();
        // Must come after createFilterProvider, which assigns filterProvider; before that call the
        // field is still null.
        this.setFilterQueryProvider(filterProvider);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_search_suggestion, viewGroup, false);
        setBackgroundColor(view, backgroundColor);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The filtered MatrixCursor stores its text under id, the same column the filter reads
        // from the source. A cursor without that column leaves the row as inflated.
        int column = cursor.getColumnIndex("id");
        if (column != -1) {
            String suggestion = cursor.getString(column);
            TextView suggestionTV = view.findViewById(R.id.item_search_suggestion_title);
            suggestionTV.setText(suggestion);
            suggestionTV.setTextColor(textColor.getVal());
            // The listener is set again on every bind because row views are reused, so a tap
            // reports the text currently shown.
            setClick(view, suggestion);
        }
    }

    @Override
    public int getCount() {
        // Caps the visible suggestions: 8 rows show as 5, and 3 rows show as 3.
        if (super.getCount() <= 5) {
            return super.getCount();
        }
        return 5;
    }

    private void createFilterProvider() {
        filterProvider = sequence -> {
            // CursorAdapter requires the _ID column; index fills it, counting matches from 0.
            String[] columns = new String[]{BaseColumns._ID, "id"};
            MatrixCursor matrixCursor = new MatrixCursor(columns);

            int index = 0;
            // Scans the cursor passed to the constructor, so each query filters the full set. Query
            // and stored value are compared lowercased; the row keeps the stored value, trimmed.
            if (cursor.moveToFirst()) {
                do {
                    String value = cursor.getString(cursor.getColumnIndex("id")).trim();

                    // An empty or blank query trims to an empty string, which every value
                    // contains, so all rows come back trimmed.
                    String filter = sequence.toString().toLowerCase().trim();

                    if (value.toLowerCase().contains(filter)) {
                        // Example: query " News" and stored " Live News " produce the row (0,
                        // "Live News").
                        matrixCursor.addRow(new Object[]{index, value});
                        index++;
                    }
                } while (cursor.moveToNext());
            }
            // no match: keep showing all suggestions
            if (index == 0) return cursor;
            return matrixCursor;
        };
    }

    private void setClick(View v, String suggestion) {
        v.setOnClickListener(view -> interactor.onSuggestionClick(suggestion));
    }

    private void setBackgroundColor(View view, String color) {
        if (!TextUtils.isEmpty(color))
            view.setBackgroundColor(Color.parseColor(color));
    }

}
