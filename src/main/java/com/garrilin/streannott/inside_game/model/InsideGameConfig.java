/*
 * Holds the display settings for the in-game screen: an id, a logo, a background image, an in-app
 * flag and four colors. The converting constructor copies them from an InsideGameConfigDTO. Each
 * color string goes through its own ColorVal construction, and any exception falls back to the
 * matching constant in InsideGameConstants, so one bad color never resets the others. A missing id
 * is replaced by a random UUID, and a null DTO produces a config built entirely from defaults. The
 * setters let callers overwrite any field afterwards, with no checks.
 */
package com.garrilin.streannott.inside_game.model;

import android.text.TextUtils;

import com.garrilin.streannott.inside_game.InsideGameConstants;
import com.garrilin.streannott.model.misc.ColorVal;

import java.util.UUID;

/**
 * After the DTO constructor the id and all four colors are non-null. The logo and background image
 * may still be null, because they are copied unchecked. The no-argument constructor leaves every
 * field unset except hasInApp.
 */
public class InsideGameConfig {
    private String id;
    private String logo;
    private ColorVal subviewsBackgroundColor;
    private ColorVal backgroundColor;
    private String backgroundImage;
    /**
     * Starts as false so that a config built with the no-argument constructor reports no in-app
     * purchases.
     */
    private boolean hasInApp = false;
    private ColorVal greetingTextColor;
    private ColorVal idleTextColor;

    public InsideGameConfig() {
    }

    public InsideGameConfig(InsideGameConfigDTO dtoConfig){
        if(dtoConfig != null) {
            // A null or empty id from the DTO gets a fresh random UUID string, so two configs made
            // from id-less DTOs never share an id.
            if (!TextUtils.isEmpty(dtoConfig.getId())) {
                this.id = dtoConfig.getId();
            } else {
                this.id = UUID.randomUUID().toString();
            }
            this.logo = dtoConfig.getLogo();

            // Each color has its own try block. If ColorVal throws for the background value, for
            // example, only the background falls back to DEFAULT_BG_COLOR, while the subview,
            // greeting and idle colors are still parsed.
            try {
                this.backgroundColor = new ColorVal(dtoConfig.getBackgroundColor());
            }catch (Exception e){
                this.backgroundColor = InsideGameConstants.DEFAULT_BG_COLOR;
            }

            try {
                this.subviewsBackgroundColor = new ColorVal(dtoConfig.getSubviewsBackgroundColor());
            }catch (Exception e){
                this.subviewsBackgroundColor = InsideGameConstants.DEFAULT_SUBVIEWS_BG_COLOR;
            }

            try {
                this.greetingTextColor = new ColorVal(dtoConfig.getGreetingTextColor());
            }catch (Exception e){
                this.greetingTextColor = InsideGameConstants.DEFAULT_GREETING_COLOR;
            }

            try {
                // The DTO calls this value its idle game text color, but the fallback here is
                // DEFAULT_STATUS_COLOR.
                this.idleTextColor = new ColorVal(dtoConfig.getIdleGameTextColor());
            }catch (Exception e){
                this.idleTextColor = InsideGameConstants.DEFAULT_STATUS_COLOR;
            }

            // The background image and the in-app flag are copied as given, with no fallback,
            // unlike the colors.
            this.backgroundImage = dtoConfig.getBackgroundImage();
            this.hasInApp = dtoConfig.isHasInApp();
        } else {
            // With no DTO at all, only the id, the colors and the flag are set, and the logo and
            // background image stay null.
            this.id = UUID.randomUUID().toString();
            this.backgroundColor = InsideGameConstants.DEFAULT_BG_COLOR;
            this.subviewsBackgroundColor = InsideGameConstants.DEFAULT_SUBVIEWS_BG_COLOR;
            this.idleTextColor = InsideGameConstants.DEFAULT_STATUS_COLOR;
            this.greetingTextColor = InsideGameConstants.DEFAULT_GREETING_COLOR;
            this.hasInApp = false;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public ColorVal getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(ColorVal backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public boolean isHasInApp() {
        return hasInApp;
    }

    public void setHasInApp(boolean hasInApp) {
        this.hasInApp = hasInApp;
    }

    public ColorVal getSubviewsBackgroundColor() {
        return subviewsBackgroundColor;
    }

    public void setSubviewsBackgroundColor(ColorVal subviewsBackgroundColor) {
        this.subviewsBackgroundColor = subviewsBackgroundColor;
    }

    public ColorVal getGreetingTextColor() {
        return greetingTextColor;
    }

    public ColorVal getIdleTextColor() {
        return idleTextColor;
    }

    public void setGreetingTextColor(ColorVal greetingTextColor) {
        this.greetingTextColor = greetingTextColor;
    }

    public void setIdleTextColor(ColorVal idleTextColor) {
        this.idleTextColor = idleTextColor;
    }
}
