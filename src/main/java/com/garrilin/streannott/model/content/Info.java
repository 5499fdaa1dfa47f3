/*
 * Serializable per-language text of a featured item. The VideoOnDemand constructor that takes a
 * FeaturedContentDTO copies each entry into a VideoOnDemandInfo: name becomes the title, and
 * description and languageCode carry over unchanged.
 */
package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * A featured item's name and description in one language.
 */
public class Info implements Serializable {
    private String name;
    private String description;
    private String languageCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
