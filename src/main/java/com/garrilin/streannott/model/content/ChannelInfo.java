/*
 * Serializable per-language entry for a channel or radio station. Radio.getRadioInfo picks one
 * from a list by matching languageCode ignoring case, and falls back to the first entry.
 */
package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * A channel's name and info message in one language.
 */
public class ChannelInfo implements Serializable {
    private String name;
    private String description;
    /**
     * Has a getter but no setter, and may be null.
     */
    private String infoMessage;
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

    public String getInfoMessage() {
        return infoMessage;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
