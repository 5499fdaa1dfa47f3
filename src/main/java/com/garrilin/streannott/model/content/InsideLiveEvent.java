/*
 * Serializable holder of an inside-live stream's id and its status text. Status is a free String;
 * no set of values is checked here.
 */
package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * An inside-live stream started or stopped by this user.
 */
public class InsideLiveEvent implements Serializable {
    private String id;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
