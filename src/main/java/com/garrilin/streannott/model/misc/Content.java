package com.garrilin.streannott.model.misc;

import java.io.Serializable;

/**
 * The content an inside ad is played with; its id fills the VAST content macro.
 */
public class Content implements Serializable {
    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
