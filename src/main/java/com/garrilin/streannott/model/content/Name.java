package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * One credit of a VOD. role is "cast", "director", "audio" or "subtitles"; for the last two
 * fullName holds a language.
 */
public class Name implements Serializable {
    private String fullName;
    private String role;

    public String getFullName() {
        return fullName;
    }

    public String getRole() {
        return role;
    }
}
