/*
 * Default colours for the in-game views, each a ColorVal pairing a hex string with the colour int
 * that Color.parseColor gives for the same string; the background default is the value
 * InsideGameUtil.isColorDefault compares against.
 */
package com.garrilin.streannott.inside_game;

import android.graphics.Color;

import com.garrilin.streannott.model.misc.ColorVal;

public class InsideGameConstants {

    public static ColorVal DEFAULT_BG_COLOR = ColorVal.TRANSPARENT;
    public static ColorVal DEFAULT_SUBVIEWS_BG_COLOR = new ColorVal("#03083F", Color.parseColor("#03083F"));
    public static ColorVal DEFAULT_GREETING_COLOR = new ColorVal("#FFFFFF", Color.parseColor("#FFFFFF"));
    public static ColorVal DEFAULT_STATUS_COLOR = new ColorVal("#FFFF00", Color.parseColor("#FFFF00"));
    public static ColorVal DEFAULT_LOADING_BG_COLOR = new ColorVal("#03083F", Color.parseColor("#03083F"));

}
