package com.garrilin.streannott.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.garrilin.streannott.application.AppController;

public class ResUtil {

    public static String COLOR = "color";
    public static String DRAWABLE = "drawable";
    public static String FONT = "font";

    /**
     * getIdentifier returns 0 when the color is absent and getColor then throws, so check
     * checkIfEnterBtnTextColorExists first.
     */
    public static int getEnterTxtColor() {
        Context context = AppController.getInstance().getApplicationContext();
        return ContextCompat.getColor(context, context.getResources().getIdentifier("enter_btn_text_color", COLOR, context.getPackageName()));
    }

    /**
     * Throws if the color is absent; guard with checkIfEnterBtnColorExists.
     */
    public static int getEnterBtnColor() {
        Context context = AppController.getInstance().getApplicationContext();
        return ContextCompat.getColor(context, context.getResources().getIdentifier("enter_btn_bg_color", COLOR, context.getPackageName()));
    }


    /**
     * Returns 0 when the font resource is absent; callers must handle that id.
     */
    public static int getCategoryTitleFont() {
        Context context = AppController.getInstance().getApplicationContext();
        return context.getResources().getIdentifier("title_font", FONT, context.getPackageName());
    }


    /**
     * Returns 0 when the drawable is absent.
     */
    public static int getPlayerLoadingIconId(Context context){
        return context.getResources().getIdentifier("player_loading_img", DRAWABLE, context.getPackageName());
    }

    public static int getLiveChannelPlaceholderIconId(Context context){
        return context.getResources().getIdentifier("live_channel_placeholder", DRAWABLE, context.getPackageName());
    }

    /**
     * Check if enter btn color exists in project resources
     */
    public static boolean checkIfEnterBtnColorExists() {
       return checkIfColorResourceExists("enter_btn_bg_color");
    }

    public static boolean checkIfEnterBtnTextColorExists() {
        return checkIfColorResourceExists("enter_btn_text_color");
    }


    /**
     * Checks if color resource given in params exists in projects resources
     *
     * @param colorName name of color resource
     * @return true if color resource exists false if not
     */
    public static boolean checkIfColorResourceExists(String colorName) {
        Context context = AppController.getInstance().getApplicationContext();
        // getIdentifier returns 0 for a missing name, hence the non-zero test.
        return context.getResources().getIdentifier(colorName, COLOR, context.getPackageName()) != 0;
    }

    public static boolean checkIfDrawableExists(String drawableName) {
        Context context = AppController.getInstance().getApplicationContext();
        return context.getResources().getIdentifier(drawableName, DRAWABLE, context.getPackageName()) != 0;
    }

    /**
     * Convert size in dp units into pixels
     *
     * @param context to get display metrics
     * @param dpUnits int value of dp units
     * @return dp units size value in pixels
     */
    public static float convertDpToPixels(Context context, int dpUnits){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpUnits, context.getResources().getDisplayMetrics());
    }

    /**
     * Convert size in pixels into dp units
     *
     * @param context to get display metrics
     * @param pixels float value of pixels units
     * @return pixels size value in dp units
     */
    public static float convertPixelsToDp(float pixels, Context context){
        // densityDpi over the 160 baseline gives the scale, e.g. 480 dpi gives 3.0, so 300 px
        // becomes 100 dp. The float cast keeps fractional scales like 420/160 = 2.625.
        return pixels / ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }
}
