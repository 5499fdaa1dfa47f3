/*
 * Serializable pair linking a recording's id to its TV program id. Only id has accessors.
 */
package com.garrilin.streannott.model.user;

import java.io.Serializable;

/**
 * A TV program the user recorded.
 */
public class UserVideoDTO implements Serializable {
    private String id;
    private String tvProgramId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
