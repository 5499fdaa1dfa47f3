package com.zalvomex.insidechat.task;

import android.util.Base64;

/**
 * Client credentials of the inside-game/chat auth server (its oauth/token endpoints).
 */
public class AuthTask {

    private static final String CLIENT_ID = "YOUR_INSIDE_GAME_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_INSIDE_GAME_CLIENT_SECRET";

    /**
     * "Basic " and Base64 of "id:secret".
     */
    public static String getBasicAuthHeader() {
        String credentials = CLIENT_ID + ":" + CLIENT_SECRET;
        return "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
    }
}
