/*
 * Holds three strings for the sleep timer screen, each with a plain getter and setter and null
 * until set.
 */
package com.garrilin.streannott.model;

import java.io.Serializable;

/**
 * Reply of services/user/sleeptimer: what the sleep timer screen shows.
 */
public class SleepTimerScreen implements Serializable {
    private String image;
    private String text;
    /**
     * The color is stored as a raw string; nothing here parses or checks it.
     */
    private String backgroundColor;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
