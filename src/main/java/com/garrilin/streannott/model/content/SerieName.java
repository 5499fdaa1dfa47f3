/*
 * Serializable series name tagged with a language code. VideoOnDemand.getAnalyticsX takes the name
 * of the first entry in serieNames as the series name, without looking at languageCode.
 */
package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * A series name in one language.
 */
public class SerieName implements Serializable {
    private String name;
    private String languageCode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
