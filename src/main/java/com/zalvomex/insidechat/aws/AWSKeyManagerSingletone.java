package com.zalvomex.insidechat.aws;

import android.os.Handler;
import android.os.Looper;

import com.zalvomex.insidechat.model.AWSKey;

/**
 * Holds the chat's AWS key and the device it was issued for, and asks the refresh callback for a
 * new key a minute before the current one expires.
 */
public class AWSKeyManagerSingletone {

    private static final long REFRESH_AHEAD_MS = 60_000;
    private static AWSKeyManagerSingletone instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String deviceId;
    private String token;
    private String googleApiId;
    private AWSKey awsKey;
    private RefreshCallback refreshCallback;

    public static synchronized AWSKeyManagerSingletone getInstance() {
        if (instance == null) {
            instance = new AWSKeyManagerSingletone();
        }
        return instance;
    }

    /**
     * The device the key is for: its id, its push token and the Google API id.
     */
    public void prepare(String deviceId, String token, String googleApiId) {
        this.deviceId = deviceId;
        this.token = token;
        this.googleApiId = googleApiId;
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    /**
     * A key with no expiration, or one expiring within the minute, gets no refresh.
     */
    public void setAWSKey(AWSKey awsKey) {
        this.awsKey = awsKey;
        mHandler.removeCallbacksAndMessages(null);
        if (awsKey == null) {
            return;
        }
        long delay = awsKey.getExpiration() - REFRESH_AHEAD_MS - System.currentTimeMillis();
        if (delay > 0) {
            mHandler.postDelayed(() -> {
                if (refreshCallback != null) {
                    refreshCallback.refresh();
                }
            }, delay);
        }
    }

    public interface RefreshCallback {
        void refresh();
    }
}
