package com.garrilin.streannott.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.garrilin.streannott.util.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Attribution events for Kochava. No Kochava tracker library is part of this build (only its
 * push engagement stand-in), so the events are built and written to the log once initialized.
 */
public class KochavaAnalytics {

    /**
     * Keys that mark a Kochava push; with the silent key it carries no message for the user.
     */
    public static final String FCM_KEY = "kochava";
    public static final String FCM_SILENT_KEY = "kochava_silent";

    private static final String TAG = "Kochava";
    private static boolean initialized;

    public static void initializeKochava(Context context) {
        initialized = context != null;
    }

    /**
     * The push token the Kochava engagement uses.
     */
    public static void addFCMToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            send("PushTokenAdded", event("token", token));
        }
    }

    public static void sendRegistrationCompleteEvent(Context context, String userId, String username, String method) {
        send("Registration Complete", event("user_id", userId, "user_name", username, "registration_method", method));
    }

    public static void sendSubscriptionsEvent(Context context, String amount, String currency, String transactionId,
                                              String userId, String name, String checkoutAsGuest, boolean isTrial) {
        send(isTrial ? "Start Trial" : "Subscribe", event("price", amount, "currency", currency, "order_id", transactionId,
                "user_id", userId, "name", name, "checkout_as_guest", checkoutAsGuest));
    }

    public static void sendPurchaseEvent(String itemId, String amount, String currency, String transactionId,
                                         String name, String checkoutAsGuest) {
        send("Purchase", event("content_id", itemId, "price", amount, "currency", currency, "order_id", transactionId,
                "name", name, "checkout_as_guest", checkoutAsGuest));
    }

    private static Map<String, String> event(String... keysAndValues) {
        Map<String, String> data = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                data.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        }
        return data;
    }

    private static void send(String name, Map<String, String> data) {
        if (initialized) {
            Logger.log(TAG, name + " " + data);
        }
    }
}
