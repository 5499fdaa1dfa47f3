/*
 * Builds a MacrosBundle.Builder prefilled with user, app, reseller, device, network, location and
 * advertising values, pulled from the user data source, shared preferences, Build fields and the
 * application singleton. Each call returns a fresh builder, and the cachebuster is the current
 * time in milliseconds, so two calls differ. Returning the builder rather than a built bundle lets
 * callers append more values before building.
 */
package com.garrilin.streannott.util;

import android.os.Build;
import android.webkit.WebSettings;

import com.zalvomex.exo2player.model.MacrosBundle;
import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.location.LocationRepository;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;

public class MacrosUtil {

    public static MacrosBundle.Builder createDefaultMacroBuilder(){
        String gender = UserDatabaseProvider.provideUserDataSource().getUserGenderAsLetter();
        long birthdate = UserDatabaseProvider.provideUserDataSource().getUserBirthDate();

        ResellerDTO reseller = SharedPreferencesHelper.getFullReseller();

        // Without a stored reseller, domain and store link fall back to empty strings rather than
        // null.
        String webUrl = reseller != null ? reseller.getWebURL() : "";
        String storeUrl = reseller != null ? reseller.getPlayStoreLink() : "";

        // A stored birth date of 0 counts as unknown and is sent as birth year 0; otherwise the
        // data source is read again and the year extracted, e.g. a date in 1990 gives 1990.
        int birthYear = (birthdate != 0L) ? DateTimeParser.getYear(UserDatabaseProvider.provideUserDataSource().getUserBirthDate()) : 0;

        MacrosBundle.Builder macrosBuilder = new MacrosBundle.Builder();
        // The package name fills both the package name and the store id.
        MacrosBundle.Builder ret = macrosBuilder
                .appendsGender(gender)
                .appendsBirthYear(birthYear)
                .appendsPackageName(AppController.getInstance().getPackageName())
                .appendsAppName(AppController.getInstance().getString(R.string.app_name))
                .appendsAppVersion(Helper.getApplicationVersion(AppController.getInstance().getApplicationContext()))
                .appendsPlaystoreUrl(storeUrl)
                .appendsDomain(webUrl)
                .appendsUserAgent(WebSettings.getDefaultUserAgent(AppController.getInstance()))
                .appendsIpAddress(SharedPreferencesHelper.getGeoIp())
                .appendsAdId(SharedPreferencesHelper.getAdId())
                .appendsAdNotTracking(SharedPreferencesHelper.getAdLimitTracking())
                .appendCryptoAdId()
                .appendsCachebuster(String.valueOf(System.currentTimeMillis()))
                .appendsLatitude(SharedPreferencesHelper.getLastKnownLatitude())
                .appendsLongitude(SharedPreferencesHelper.getLastKnownLongitude())
                .appendsCarrier(DeviceUtil.getCarrierName(AppController.getInstance()))
                .appendsNetwork(ConnectionHelper.getConnectionType(AppController.getInstance().getApplicationContext()))
                .appendsDeviceType(Helper.getDeviceKind(AppController.getInstance()))
                .appendsDeviceId(DeviceUtil.getDeviceId())
                .appendsDeviceManufacturer(Build.MANUFACTURER)
                .appendsDeviceModel(Build.MODEL)
                .appendsDeviceOS("Android")
                .appendsCountry(LocationRepository.getInstance().getCachedCountryCode())
                .appendsDeviceOSVersion(Build.VERSION.RELEASE)
                .appendsUsPrivacy("1---")
                .appendsStoreId(AppController.getInstance().getPackageName());
        return ret;
    }

}
