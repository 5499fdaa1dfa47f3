/*
 * Keeps a single AppsFlyer wrapper built from the application context and the appsflyer_id string
 * resource. getInstance creates it on first use, or again whenever it or its wrapper is null, and
 * startTracking forwards to that wrapper.
 */
package com.garrilin.streannott.analytics;

import android.content.Context;

import com.garrilin.appsflyer.impl.AppsFlyer;
import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;

public class AppsFlyerAnalytics {

    AppsFlyer appsFlyer;

    private static AppsFlyerAnalytics instance;

    private AppsFlyerAnalytics() {

    }

    /**
     * Each call builds and initializes a fresh wrapper and replaces the shared instance.
     */
    public static void createInstance() {
        Context context = AppController.getInstance().getApplicationContext();
        String appsFlyerId = context.getString(R.string.appsflyer_id);
        instance = new AppsFlyerAnalytics();
        instance.appsFlyer = new AppsFlyer(context, appsFlyerId);
        instance.appsFlyer.init();
    }

    public static AppsFlyerAnalytics getInstance() {
        if (instance == null || instance.appsFlyer == null) {
            createInstance();
        }
        return instance;
    }

    public void startTracking() {
        appsFlyer.startTracking();
    }
}
