/*
 * Serializable holder of a station's id, name, image and stream url. Every field is a String, so
 * the whole object can go into an Intent extra. Nothing here validates the url or fills in
 * defaults.
 */
package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * A Triton radio station. It travels in an Intent to the player.
 */
public class Triton implements Serializable {
    private String id;
    private String name;
    private String image;
    private String url;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
