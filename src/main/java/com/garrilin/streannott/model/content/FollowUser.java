package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * Reply of follow and unfollow of an inside-live user.
 */
public class FollowUser implements Serializable {
    private String id;
    private boolean following;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
