package com.garrilin.streannott.inside_game.model;

import java.io.Serializable;
import java.util.Map;

/**
 * The reseller's inside-game settings as sent inside the basic reseller. Colours are hex strings;
 * the two text maps are keyed by language code. InsideGameConfig and InsideGameText turn it into
 * the stored display settings.
 */
public class InsideGameConfigDTO implements Serializable {
    private String id;
    private String logo;
    private String backgroundColor;
    private String subviewsBackgroundColor;
    private String greetingTextColor;
    private String idleGameTextColor;
    private String backgroundImage;
    private boolean hasInApp;
    private Map<String, String> greetingUserTextMap;
    private Map<String, String> idleGameTextMap;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getSubviewsBackgroundColor() {
        return subviewsBackgroundColor;
    }

    public String getGreetingTextColor() {
        return greetingTextColor;
    }

    public String getIdleGameTextColor() {
        return idleGameTextColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public boolean isHasInApp() {
        return hasInApp;
    }

    public Map<String, String> getGreetingUserTextMap() {
        return greetingUserTextMap;
    }

    public Map<String, String> getIdleGameTextMap() {
        return idleGameTextMap;
    }
}
