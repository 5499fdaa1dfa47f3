/*
 * Holds the default Inside Q&A colours as ColorVal values pairing each hex string with its parsed
 * colour int, built once when the class loads, plus two string identifiers.
 */
package com.garrilin.streannott.insideqa;

import android.graphics.Color;

import com.garrilin.streannott.model.misc.ColorVal;

public class InsideQaConstants {

    public static ColorVal BACKGROUND_COLOR;
    private static String BACKGROUND_COLOR_HEX = "#FFFFFF";
    public static ColorVal ICON_COLOR;
    private static String ICON_COLOR_HEX = "#FFFFFF";
    public static ColorVal TITLE_COLOR;
    private static String TITLE_COLOR_HEX = "#020202";
    public static ColorVal DESCRIPTION_COLOR;
    private static String DESCRIPTION_COLOR_HEX = "#020202";
    public static ColorVal ARROW_COLOR;
    private static String ARROW_COLOR_HEX = "#020202";

    public static ColorVal BACK_ICON_COLOR;
    private static String BTN_COLOR_HEX = "#020202";
    public static ColorVal BACK_TEXT_COLOR;
    private static String BTN_TEXT_COLOR_HEX = "#020202";

    static {
        BACKGROUND_COLOR = new ColorVal(BACKGROUND_COLOR_HEX, Color.parseColor(BACKGROUND_COLOR_HEX));
        ICON_COLOR = new ColorVal(ICON_COLOR_HEX, Color.parseColor(ICON_COLOR_HEX));
        TITLE_COLOR = new ColorVal(TITLE_COLOR_HEX, Color.parseColor(TITLE_COLOR_HEX));
        DESCRIPTION_COLOR = new ColorVal(DESCRIPTION_COLOR_HEX, Color.parseColor(DESCRIPTION_COLOR_HEX));
        ARROW_COLOR = new ColorVal(ARROW_COLOR_HEX, Color.parseColor(ARROW_COLOR_HEX));

        // Both back-button colours reuse the button hex values.
        BACK_ICON_COLOR = new ColorVal(BTN_COLOR_HEX, Color.parseColor(BTN_COLOR_HEX));
        BACK_TEXT_COLOR = new ColorVal(BTN_TEXT_COLOR_HEX, Color.parseColor(BTN_TEXT_COLOR_HEX));
    }

    public static String INSIDE_QA_COLORS_ID = "insideQaUi";
    public static String INSIDE_QA_DEFAULT_TEXT_ID = "insideQaDeafultText";

}
