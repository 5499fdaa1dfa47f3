package com.garrilin.streannott.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.garrilin.streannott.application.AppController;

import java.util.UUID;

/**
 * The device's identity as the backend sees it.
 */
public class DeviceUtil {

    private static final String PREFS = "deviceUtil";
    private static final String KEY_DEVICE_ID = "deviceId";
    /**
     * The ANDROID_ID that a batch of old devices shared; it identifies nothing.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private static String deviceId;

    /**
     * Fixes the device id at start-up: the Android id, or a random id kept from the first run
     * where the platform gives none.
     */
    @SuppressLint("HardwareIds")
    public static void checkDeviceId() {
        Context context = AppController.getInstance();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id) || BROKEN_ANDROID_ID.equals(id)) {
                id = UUID.randomUUID().toString();
            }
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        deviceId = id;
    }

    public static String getDeviceId() {
        if (deviceId == null) {
            checkDeviceId();
        }
        return deviceId;
    }

    /**
     * phone, tablet or stb.
     */
    public static String getDeviceType() {
        return Helper.getDeviceKind(AppController.getInstance());
    }

    public static String getCarrierName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getNetworkOperatorName() != null ? manager.getNetworkOperatorName() : "";
    }
}
