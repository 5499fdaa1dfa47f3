/*
 * A plain serializable bean of a VOD's texts for one language. No field is checked or defaulted,
 * so any of them may be null when read.
 */
package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * A VOD's title, description and info message in one language.
 */
public class VideoOnDemandInfo implements Serializable {
    private String title;
    private String description;
    private String infoMessage;
    /**
     * Names the language these texts are in. Nothing here checks or normalises its form.
     */
    private String languageCode;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
