/*
 * Base row item pairing a caller-given id with a uid taken from a random UUID's int hash, which
 * the adapter returns as the item id.
 */
package com.garrilin.streannott.application_layout.scroll_layout;

import java.util.UUID;

public class ScrollItem {

    private long uid;
    protected String id;

    public ScrollItem(String id) {
        this.id = id;
        this.uid = UUID.randomUUID().hashCode();
    }

    public long getUid() {
        return uid;
    }

    public String getId() {
        return id;
    }
}
