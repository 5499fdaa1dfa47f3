/*
 * Carries the nine details screen colours and an id exactly as sent, as plain text with no parsing
 * or checks. Every getter returns the stored text unchanged, so null and malformed values reach
 * DetailColors, which is where the fallbacks to defaults happen.
 */
package com.garrilin.streannott.model.reseller;

import java.io.Serializable;

/**
 * The details screen colours of the basic reseller as sent, each a "#RRGGBB" text or null.
 * DetailColors parses them.
 */
public class DetailsColorsDTO implements Serializable {
    /**
     * May be null or empty, in which case DetailColors makes up a random UUID instead.
     */
    private String id;
    /**
     * Each colour field maps one to one onto the DetailColors field of the same name. It stays
     * text here, for example "#1A2B3C", until DetailColors parses it.
     */
    private String backColor;
    private String descriptionColor;
    private String metadataColor;
    private String titleColor;
    private String activeIconColor;
    private String inactiveIconColor;
    private String expandIconColor;
    /**
     * Distinct from backColor. The two feed different DetailColors fields with different defaults.
     */
    private String backgroundColor;
    private String lockColor;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public void setDescriptionColor(String descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public String getMetadataColor() {
        return metadataColor;
    }

    public void setMetadataColor(String metadataColor) {
        this.metadataColor = metadataColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getActiveIconColor() {
        return activeIconColor;
    }

    public void setActiveIconColor(String activeIconColor) {
        this.activeIconColor = activeIconColor;
    }

    public String getInactiveIconColor() {
        return inactiveIconColor;
    }

    public void setInactiveIconColor(String inactiveIconColor) {
        this.inactiveIconColor = inactiveIconColor;
    }

    public String getExpandIconColor() {
        return expandIconColor;
    }

    public void setExpandIconColor(String expandIconColor) {
        this.expandIconColor = expandIconColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getLockColor() {
        return lockColor;
    }

    public void setLockColor(String lockColor) {
        this.lockColor = lockColor;
    }
}
