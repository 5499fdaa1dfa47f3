/*
 * Serializable pair of a history entry's id and the text that was searched. Either may be null,
 * since nothing here checks them.
 */
package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * One entry of the user's search history.
 */
public class SearchedItemDTO implements Serializable {
    private String id;
    private String query;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }
}
