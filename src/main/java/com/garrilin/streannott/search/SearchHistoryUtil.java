package com.garrilin.streannott.search;

import android.database.MatrixCursor;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.garrilin.streannott.model.content.SearchedItemDTO;
import com.garrilin.streannott.model.misc.ListCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the user's search history into suggestions for the search view.
 */
public class SearchHistoryUtil {

    /**
     * One row per distinct, non-empty query, in history order: "_id" numbers the rows from 0 (the
     * cursor adapter needs it) and "id" holds the query text, which the suggestion adapter shows
     * and filters on. The list holds the same texts.
     */
    public static ListCursor convertToListCursor(List<SearchedItemDTO> history) {
        MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, "id"});
        List<String> queries = new ArrayList<>();
        if (history != null) {
            for (SearchedItemDTO item : history) {
                if (item != null && !TextUtils.isEmpty(item.getQuery()) && !queries.contains(item.getQuery())) {
                    cursor.addRow(new Object[]{queries.size(), item.getQuery()});
                    queries.add(item.getQuery());
                }
            }
        }
        return new ListCursor(cursor, queries);
    }
}
