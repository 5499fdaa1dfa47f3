package com.garrilin.streannott.model.misc;

import android.database.Cursor;

import java.util.List;

/**
 * Search suggestions both as a cursor for the suggestion adapter and as the plain list of texts.
 */
public class ListCursor {
    private Cursor cursor;
    private List<String> list;

    public ListCursor(Cursor cursor, List<String> list) {
        this.cursor = cursor;
        this.list = list;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public List<String> getList() {
        return list;
    }
}
