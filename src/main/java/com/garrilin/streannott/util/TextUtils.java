/*
 * Chooses a readable foreground color for a background by weighing its red, green and blue
 * channels into one brightness value.
 */
package com.garrilin.streannott.util;

import android.graphics.Color;

public class TextUtils {

    // picks a dark or light color depending on the perceived brightness of the background
    public static String getContrastColorBW(int bgColor) {
        // The weights sum to 1, so the value stays within 0 to 255: white scores 255 and gets dark
        // text, pure red scores about 76 and gets white.
        double a =  (0.299 * Color.red(bgColor) + 0.587 * Color.green(bgColor) + 0.114 * Color.blue(bgColor));

        return a > 186 ? "#1c1c1c" : "#ffffff";
    }

    public static int getContrastColor(int bgColor){
        double a =  (0.299 * Color.red(bgColor) + 0.587 * Color.green(bgColor) + 0.114 * Color.blue(bgColor));

        return a > 186 ? Color.DKGRAY : Color.WHITE;
    }

    public static int getContrastColorLightGray(int bgColor){
        double a =  (0.299 * Color.red(bgColor) + 0.587 * Color.green(bgColor) + 0.114 * Color.blue(bgColor));

        return a > 186 ? Color.LTGRAY : Color.WHITE;
    }
}
