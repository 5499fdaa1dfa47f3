package com.garrilin.streannott.model.instagram;

import java.io.Serializable;

/**
 * Instagram user lookup reply; the player only logs a failure of it.
 */
public class InstagramUserResponse implements Serializable {
    private String id;
    private String username;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
