package com.garrilin.streannott.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.util.constants.SharedPreferencesKeys;

import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The country the user is in, for content and prices that depend on it. It comes from the
 * device: the mobile network's country, else the SIM's, else the device locale's. The last result
 * is kept, with the time it was taken.
 */
public class LocationRepository {

    private static LocationRepository instance;

    public static synchronized LocationRepository getInstance() {
        if (instance == null) {
            instance = new LocationRepository();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return AppController.getInstance().getContentSharedPreferences();
    }

    /**
     * Resolves the country again and stores it; emits it once.
     */
    public Observable<CountryLocation> fetchLocation() {
        return Observable.fromCallable(() -> {
            String code = resolveCountryCode(AppController.getInstance()).toUpperCase(Locale.ROOT);
            String country = TextUtils.isEmpty(code) ? "" : new Locale("", code).getDisplayCountry(Locale.ENGLISH);
            prefs().edit()
                    .putString(SharedPreferencesKeys.GEO_RETRIEVED_COUNTRY_CODE, code)
                    .putString(SharedPreferencesKeys.GEO_RETRIEVED_FULL_COUNTRY, country)
                    .putLong(SharedPreferencesKeys.GEO_RETRIEVAL_TIME, System.currentTimeMillis())
                    .apply();
            return new CountryLocation(country, code);
        }).subscribeOn(Schedulers.io());
    }

    private static String resolveCountryCode(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            if (!TextUtils.isEmpty(telephony.getNetworkCountryIso())) {
                return telephony.getNetworkCountryIso();
            }
            if (!TextUtils.isEmpty(telephony.getSimCountryIso())) {
                return telephony.getSimCountryIso();
            }
        }
        String localeCountry = Locale.getDefault().getCountry();
        return localeCountry != null ? localeCountry : "";
    }

    /**
     * The last country name fetched, or "".
     */
    public String getCachedCountry() {
        return prefs().getString(SharedPreferencesKeys.GEO_RETRIEVED_FULL_COUNTRY, "");
    }

    /**
     * The last two-letter country code fetched (upper case), or "".
     */
    public String getCachedCountryCode() {
        return prefs().getString(SharedPreferencesKeys.GEO_RETRIEVED_COUNTRY_CODE, "");
    }

    public static class CountryLocation {
        private final String country;
        private final String countryCode;

        public CountryLocation(String country, String countryCode) {
            this.country = country;
            this.countryCode = countryCode;
        }

        public String getCountry() {
            return country;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }
}
