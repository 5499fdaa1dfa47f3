/*
 * Fixed endpoint roots. Those ending in "/" can serve as Retrofit base URLs, which need the
 * trailing slash for relative paths to resolve.
 */
package com.garrilin.streannott.background;

public class UrlPaths {
    public static final String SERVER_BASE_URL = "https://api.mediaplatform.example/web/";

    public static final String BUY_WEBPAGE_URL = "https://fapi.mediavendor.example/web/buy";


    public static final String LOADBALANCER_SERVER_BASE_URL = "https://api.mediaplatform.example/loadbalancer/";

    public static final String INSIDE_GAME_BASE = "https://ott.mediavendor.example/inside-game/api/";

    public static final String INSIDE_AD_URL = "http://unsecure.mediavendor.example/inside-ad-ima?";
}
