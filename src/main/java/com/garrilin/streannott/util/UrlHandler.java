package com.garrilin.streannott.util;

import com.garrilin.streannott.application.AppController;

/**
 * Each getter returns the value held by AppController when it is non-null and non-empty, and
 * otherwise a fixed default.
 */
public class UrlHandler {

    public static String getBaseUrl() {
        if (!android.text.TextUtils.isEmpty(AppController.getServerBaseUrl())) {
            return AppController.getServerBaseUrl();
        }
        return "https://api.ott-provider.example/web/";
    }

    public static String getLoadbalancerUrl() {
        if (!android.text.TextUtils.isEmpty(AppController.getLoadbalancerUrl())) {
            return AppController.getLoadbalancerUrl();
        }
        return "https://api.ott-provider.example/loadbalancer/";
    }

    public static String getBuyWebUrl() {
        if (!android.text.TextUtils.isEmpty(AppController.getBuyWebUrl())) {
            return AppController.getBuyWebUrl();
        }
        return "https://fapi.ott-provider.example/web/buy";
    }

    public static String getInsideAdUrl() {
        if (!android.text.TextUtils.isEmpty(AppController.getInsideAdUrl())) {
            return AppController.getInsideAdUrl();
        }
        // This default ends with "?", so query parameters can be appended to it directly.
        return "http://unsecure.ott-provider.example/inside-ad-ima?";
    }

}
