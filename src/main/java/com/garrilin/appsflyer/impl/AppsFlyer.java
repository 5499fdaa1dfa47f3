/*
 * Passes the context and dev key to AppsFlyerBase and overrides the start-tracking and init hooks
 * with empty bodies, so calling them has no effect.
 */
package com.garrilin.appsflyer.impl;

import android.content.Context;

import com.garrilin.appsflyer.shared.AppsFlyerBase;

public class AppsFlyer extends AppsFlyerBase {

    public static String TAG = "AppsFlyerMock";



    public AppsFlyer(Context context, String devKey) {
        super(context, devKey);
    }

    @Override
    public void startTracking() {

    }

    @Override
    public void init() {

    }
}
