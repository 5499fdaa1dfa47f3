/*
 * Pairs a color's hex string with its Android int form so either can be used. Constructors either
 * parse the hex with Color.parseColor or take both values as given.
 */
package com.garrilin.streannott.model.misc;

import android.graphics.Color;

public class ColorVal {

    public static final ColorVal BLACK= new ColorVal("#000000", Color.parseColor("#000000"));
    public static final ColorVal RED= new ColorVal("#FF0000", Color.parseColor("#FF0000"));
    public static final ColorVal WHITE= new ColorVal("#ffffff", Color.parseColor("#ffffff"));
    /**
     * Android reads eight-digit hex as #AARRGGBB, so alpha 00 makes this fully transparent.
     */
    public static final ColorVal TRANSPARENT= new ColorVal("#00FFFFFF", Color.parseColor("#00FFFFFF"));

    /**
     * Color in #hex format
     */
    String hex;
    /**
     * int representation of color
     */
    int val;

    /**
     * Leaves hex null and val 0.
     */
    public ColorVal() {
    }

    /**
     * Tries to parse the hex value to create int val
     */
    public ColorVal(String hex) throws Exception {
        this.hex = hex;
        val = Color.parseColor(hex);
    }

    /**
     * No check is made that val matches hex, and setHex and setVal each change one without the
     * other.
     */
    public ColorVal(String hex, int val) {
        this.hex = hex;
        this.val = val;
    }

    public String getHex() {
        return hex;
    }

    public void setHex(String hex) {
        this.hex = hex;
    }

    public int getVal() {
        return val;
    }

    public void setVal(int val) {
        this.val = val;
    }

    @Override
    public String toString() {
        return "ColorVal{" +
                "hex='" + hex + '\'' +
                ", val=" + val +
                '}';
    }
}
