package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * An external shop page where a VOD's product can be bought.
 */
public class PurchaseLink implements Serializable {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
