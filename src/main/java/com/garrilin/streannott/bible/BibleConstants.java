/*
 * Holds the shared log tag and the enums that choose the Bible view's layout mode and colour
 * scheme.
 */
package com.garrilin.streannott.bible;

public class BibleConstants {
    public static String TAG = "BibleOTT";

    public enum TYPE {
        FULL,
        SPLIT
    }

    public enum COLORSCHEME {
        LIGHT,  // NOTE - default
        DARK
    }

}
