/*
 * Compile-time constants: one boolean switch, set to false, and two string keys.
 */
package com.garrilin.streannott.util;

public class Config {

    public static final boolean IS_DOORMAN_APP = false;
    public static final String RESELLER_ID = "YOUR_RESELLER_ID";
    public static final String SEGMENT_KEY = "YOUR_SEGMENT_KEY";

}
