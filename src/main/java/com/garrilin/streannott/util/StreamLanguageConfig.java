package com.garrilin.streannott.util;

/**
 * The stream language picked for the next playback; null lets the player choose.
 */
public class StreamLanguageConfig {

    private static final StreamLanguageConfig INSTANCE = new StreamLanguageConfig();

    private String language;

    public static StreamLanguageConfig getInstance() {
        return INSTANCE;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
