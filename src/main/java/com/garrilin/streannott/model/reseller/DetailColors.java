/*
 * Turns the text colours of a DetailsColorsDTO into ColorVal values for the details screen, and
 * also lets a loader rebuild one field by field. All parsing goes through one private helper that
 * catches any exception, so a bad value never stops construction and affects only its own colour.
 * Nothing ties the nine colour fields together, and the setters can replace any of them, including
 * with null.
 */
package com.garrilin.streannott.model.reseller;

import android.text.TextUtils;

import com.garrilin.streannott.application_layout.details.DetailsConstants;
import com.garrilin.streannott.model.misc.ColorVal;

import java.util.UUID;

/**
 * Details screen colours in parsed form, stored in the DetailColors table (a hex and a value column
 * per colour). The DTO constructor fills every colour, from the DTO or from the DetailsConstants
 * default.
 */
public class DetailColors {
    private String id;
    /**
     * Defaults to DetailsConstants.MENU_COLOR when the DTO value is missing or bad.
     */
    private ColorVal backColor;
    private ColorVal descriptionColor;
    private ColorVal metadataColor;
    private ColorVal titleColor;
    private ColorVal activeIconColor;
    private ColorVal inactiveIconColor;
    private ColorVal expandIconColor;
    /**
     * Separate from backColor, with its own DTO field and its own default (BACKGROUND_COLOR rather
     * than MENU_COLOR).
     */
    private ColorVal backgroundColor;
    private ColorVal lockColor;

    /**
     * Leaves id and all colours null, for the DAO to fill.
     */
    public DetailColors() {
    }

    /**
     * A null DTO gives all defaults. An empty id becomes a random UUID. Each colour that is
     * missing or does not parse falls back to its own default alone.
     */
    public DetailColors(DetailsColorsDTO dto) {
        // TextUtils.isEmpty treats null and "" alike, so both get a new random UUID. Building
        // twice from the same id-less DTO therefore gives two different ids.
        id = dto != null && !TextUtils.isEmpty(dto.getId()) ? dto.getId() : UUID.randomUUID().toString();
        // Each colour is parsed on its own. For example, if the back colour text fails to parse
        // while the title colour parses, only backColor takes MENU_COLOR and titleColor keeps its
        // parsed value.
        backColor = parse(dto != null ? dto.getBackColor() : null, DetailsConstants.MENU_COLOR);
        descriptionColor = parse(dto != null ? dto.getDescriptionColor() : null, DetailsConstants.DESCRIPTION_COLOR);
        metadataColor = parse(dto != null ? dto.getMetadataColor() : null, DetailsConstants.METADATA_COLOR);
        titleColor = parse(dto != null ? dto.getTitleColor() : null, DetailsConstants.TITLE_COLOR);
        activeIconColor = parse(dto != null ? dto.getActiveIconColor() : null, DetailsConstants.ICONS_ACTIVE_COLOR);
        inactiveIconColor = parse(dto != null ? dto.getInactiveIconColor() : null, DetailsConstants.ICONS_INACTIVE_COLOR);
        expandIconColor = parse(dto != null ? dto.getExpandIconColor() : null, DetailsConstants.EXPAND_COLOR);
        backgroundColor = parse(dto != null ? dto.getBackgroundColor() : null, DetailsConstants.BACKGROUND_COLOR);
        lockColor = parse(dto != null ? dto.getLockColor() : null, DetailsConstants.LOCK_COLOR);
    }

    /**
     * Catches every Exception, not only parse errors, so any failure inside the ColorVal
     * constructor yields the fallback. The fallback object itself is returned, not a copy.
     */
    private static ColorVal parse(String hex, ColorVal fallback) {
        try {
            return new ColorVal(hex);
        } catch (Exception e) {
            return fallback;
        }
    }

    /**
     * Null only for instances made with the no-argument constructor and not yet filled, since the
     * DTO constructor always sets it.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * May return the same DetailsConstants default object that other instances hold, because parse
     * hands back the fallback itself.
     */
    public ColorVal getBackColor() {
        return backColor;
    }

    public void setBackColor(ColorVal backColor) {
        this.backColor = backColor;
    }

    public ColorVal getDescriptionColor() {
        return descriptionColor;
    }

    public void setDescriptionColor(ColorVal descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public ColorVal getMetadataColor() {
        return metadataColor;
    }

    public void setMetadataColor(ColorVal metadataColor) {
        this.metadataColor = metadataColor;
    }

    public ColorVal getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(ColorVal titleColor) {
        this.titleColor = titleColor;
    }

    public ColorVal getActiveIconColor() {
        return activeIconColor;
    }

    public void setActiveIconColor(ColorVal activeIconColor) {
        this.activeIconColor = activeIconColor;
    }

    public ColorVal getInactiveIconColor() {
        return inactiveIconColor;
    }

    public void setInactiveIconColor(ColorVal inactiveIconColor) {
        this.inactiveIconColor = inactiveIconColor;
    }

    public ColorVal getExpandIconColor() {
        return expandIconColor;
    }

    public void setExpandIconColor(ColorVal expandIconColor) {
        this.expandIconColor = expandIconColor;
    }

    public ColorVal getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(ColorVal backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public ColorVal getLockColor() {
        return lockColor;
    }

    public void setLockColor(ColorVal lockColor) {
        this.lockColor = lockColor;
    }
}
