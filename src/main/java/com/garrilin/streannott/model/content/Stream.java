package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * One language stream of a VOD. It travels in a Bundle to the language picker.
 */
public class Stream implements Serializable {
    private String id;
    private String languageCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
