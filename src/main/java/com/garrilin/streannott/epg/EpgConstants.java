/*
 * String keys naming the EPG layouts: one vertical and two horizontal, past or future.
 */
package com.garrilin.streannott.epg;

public class EpgConstants {

    public static final String TYPE_VERTICAL = "vertical";
    public static final String TYPE_HORIZONTAL_FUTURE = "horizontalFuture";
    public static final String TYPE_HORIZONTAL_PAST = "horizontalPast";

}
