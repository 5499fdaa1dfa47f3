package com.garrilin.streannott.model.user;

import java.io.Serializable;

/**
 * A reminder set on a TV program.
 */
public class ReminderDTO implements Serializable {
    private String id;
    private String tvProgramId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
