package com.garrilin.streannott.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garrilin.streannott.activity.WebViewActivity;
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
        return withServer("https://api.ott-provider.example/web/");
    }

    public static String getLoadbalancerUrl() {
        if (!android.text.TextUtils.isEmpty(AppController.getLoadbalancerUrl())) {
            return AppController.getLoadbalancerUrl();
        }
        return withServer("https://api.ott-provider.example/loadbalancer/");
    }

    public static String getBuyWebUrl() {
        if (!android.text.TextUtils.isEmpty(AppController.getBuyWebUrl())) {
            return AppController.getBuyWebUrl();
        }
        return withServer("https://fapi.ott-provider.example/web/buy");
    }

    public static String getInsideAdUrl() {
        if (!android.text.TextUtils.isEmpty(AppController.getInsideAdUrl())) {
            return AppController.getInsideAdUrl();
        }
        // This default ends with "?", so query parameters can be appended to it directly.
        return withServer("http://unsecure.ott-provider.example/inside-ad-ima?");
    }

    /**
     * The system property streannott.server.url (scheme://host[:port]), when set, takes the place
     * of the scheme and host of a default URL, so that runs and tests reach that server alone.
     */
    public static String withServer(String url) {
        String server = System.getProperty("streannott.server.url");
        if (server == null || server.isEmpty()) {
            return url;
        }
        return server.replaceAll("/+$", "") + url.replaceFirst("^[a-z]+://[^/]+", "");
    }


    /**
     * Opens a URL: in the app's web view (optionally without its menu), or else in whatever app
     * handles it on the device.
     */
    public static void handle(Context context, String url, boolean inApp, boolean hideMenu) {
        Intent intent = inApp
                ? WebViewActivity.createIntent(context, url, hideMenu)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

}
