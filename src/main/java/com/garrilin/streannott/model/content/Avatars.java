/*
 * Serializable pair of an avatar id and its image url. Both are plain Strings with no checks, so
 * either may be null when unset.
 */
package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * One avatar offered for an account profile picture.
 */
public class Avatars implements Serializable {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
