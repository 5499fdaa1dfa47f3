/*
 * Persists the list of owned store purchases as one JSON string under a single key of the app's
 * content preferences, using Gson, and reads it back. save() replaces the whole list each time,
 * get() never returns null, and clearCache() removes the key so get() then returns an empty list.
 */
package com.garrilin.streannott.inapp;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.util.constants.SharedPreferencesKeys;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The store purchases last found for the signed-in user: product id and purchase token.
 */
public class InAppHistory {

    public static class Entry {
        public final String productId;
        public final String purchaseToken;

        public Entry(String productId, String purchaseToken) {
            this.productId = productId;
            this.purchaseToken = purchaseToken;
        }
    }

    /**
     * Stored with apply(), so the disk write runs in the background; an empty list is written as
     * JSON rather than removing the key.
     */
    public static void save(List<Entry> entries) {
        AppController.getInstance().getContentSharedPreferences().edit()
                .putString(SharedPreferencesKeys.PURCHASED_CONTENT, new Gson().toJson(entries)).apply();
    }

    public static List<Entry> get() {
        String json = AppController.getInstance().getContentSharedPreferences()
                .getString(SharedPreferencesKeys.PURCHASED_CONTENT, null);
        List<Entry> entries = json != null ? new Gson().fromJson(json, new TypeToken<List<Entry>>() {
        }.getType()) : null;
        // A missing key and JSON that Gson reads as null both end here as a new, empty, mutable
        // list.
        return entries != null ? entries : new ArrayList<>();
    }

    public static void clearCache() {
        AppController.getInstance().getContentSharedPreferences().edit()
                .remove(SharedPreferencesKeys.PURCHASED_CONTENT).apply();
    }
}
