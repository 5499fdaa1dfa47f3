package com.garrilin.streannott.location;

import com.garrilin.streannott.storage.app.AppDatabaseProvider;

/**
 * Whether the app may ask for the device location.
 */
public class LocationManager {

    private static final LocationManager INSTANCE = new LocationManager();

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Unless the reseller turned geolocation off.
     */
    public boolean shouldRequestLocation() {
        return !AppDatabaseProvider.provideBasicResellerDataSource().isGeoLocationDisabled();
    }
}
