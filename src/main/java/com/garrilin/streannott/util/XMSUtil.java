/*
 * Reports whether Google Play services are usable, checked against the application context.
 */
package com.garrilin.streannott.util;

import com.garrilin.streannott.application.AppController;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * Which mobile services the device has.
 */
public class XMSUtil {

    public static boolean isGMSAvailable() {
        // Any result other than SUCCESS, such as missing or outdated services, gives false.
        return GoogleApiAvailabilityLight.getInstance()
                .isGooglePlayServicesAvailable(AppController.getInstance()) == ConnectionResult.SUCCESS;
    }
}
