/*
 * Holds the details screen's color settings, each kept as a hex string and as a ColorVal pairing
 * that string with its parsed Android color int. Each ColorVal is built once at class
 * initialization, so reassigning a non-final hex string later leaves its ColorVal unchanged.
 */
package com.garrilin.streannott.application_layout.details;

import android.graphics.Color;

import com.garrilin.streannott.model.misc.ColorVal;

public class DetailsConstants {

    /**
     * BACKGROUND_COLOR at the end of the class is built from this string; static fields initialize
     * in text order, so this value is already set by then.
     */
    public static String BACKGROUND_COLOR_HEX = "#000000";

    public static String MENU_COLOR_HEX = "#FFFFFF";
    /**
     * Color.parseColor throws IllegalArgumentException on an unparsable string, which would abort
     * class initialization.
     */
    public static final ColorVal MENU_COLOR = new ColorVal(MENU_COLOR_HEX, Color.parseColor(MENU_COLOR_HEX));

    public static String TITLE_COLOR_HEX = "#FFFFFF";
    public static final ColorVal TITLE_COLOR = new ColorVal(TITLE_COLOR_HEX, Color.parseColor(TITLE_COLOR_HEX));

    public static String DESCRIPTION_COLOR_HEX = "#FFFFFF";
    public static final ColorVal DESCRIPTION_COLOR = new ColorVal(DESCRIPTION_COLOR_HEX, Color.parseColor(DESCRIPTION_COLOR_HEX));

    public static String EXPAND_COLOR_COLOR_HEX = "#eda128";
    public static final ColorVal EXPAND_COLOR = new ColorVal(EXPAND_COLOR_COLOR_HEX, Color.parseColor(EXPAND_COLOR_COLOR_HEX));

    public static String METADATA_COLOR_HEX = "#a8a8a8";
    public static final ColorVal METADATA_COLOR = new ColorVal(METADATA_COLOR_HEX, Color.parseColor(METADATA_COLOR_HEX));

    public static String ICONS_ACTIVE_COLOR_HEX = "#FFFFFF";
    public static final ColorVal ICONS_ACTIVE_COLOR = new ColorVal(ICONS_ACTIVE_COLOR_HEX, Color.parseColor(ICONS_ACTIVE_COLOR_HEX));

    public static String ICONS_INACTIVE_COLOR_HEX = "#808080";
    public static final ColorVal ICONS_INACTIVE_COLOR = new ColorVal(ICONS_INACTIVE_COLOR_HEX, Color.parseColor(ICONS_INACTIVE_COLOR_HEX));

    public static String LOCK_COLOR_HEX = "#FFFFFF";
    public static final ColorVal LOCK_COLOR = new ColorVal(LOCK_COLOR_HEX, Color.parseColor(LOCK_COLOR_HEX));

    public static final ColorVal BACKGROUND_COLOR = new ColorVal(BACKGROUND_COLOR_HEX, Color.parseColor(BACKGROUND_COLOR_HEX));

}
