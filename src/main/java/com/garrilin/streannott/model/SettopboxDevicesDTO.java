package com.garrilin.streannott.model;

import java.io.Serializable;

/**
 * Set-top box model name, stored in the settopbox_devices table (columns id, name).
 */
public class SettopboxDevicesDTO implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
