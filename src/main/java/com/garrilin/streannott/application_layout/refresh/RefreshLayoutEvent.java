/*
 * Broadcasts layout refresh requests through two static LiveData streams, and posts to
 * refreshSignal only when a signal was created more than six seconds after the last one posted.
 */
package com.garrilin.streannott.application_layout.refresh;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.garrilin.streannott.util.Logger;

public class RefreshLayoutEvent {

    public static String TAG = RefreshLayoutEvent.class.getSimpleName();

    public static MutableLiveData<RefreshLayoutSignal> refreshSignal = new MutableLiveData<>();
    public static MutableLiveData<String> updatedLayoutSignal = new MutableLiveData<>();
    private static RefreshLayoutSignal previousSignal;

    public enum Type {LIVE_CHANNELS, INSIDE_LIVE, GENERAL}

    public static void sendLiveChannelsRefreshSignal(final RefreshLayoutSignal signal) {
        sendRefreshSignal(Type.LIVE_CHANNELS, signal);
    }

    public static void sendInsideLiveRefreshSignal(final RefreshLayoutSignal signal) {
        sendRefreshSignal(Type.INSIDE_LIVE, signal);
    }

    /**
     * Times are milliseconds taken when each signal was created: after a posted signal at 10,000
     * ms, one created at 15,500 ms is dropped and one at 16,001 ms is posted. Dropped signals
     * leave previousSignal unchanged, so the window counts from the last posted one, and
     * synchronization keeps that check and update together across threads.
     */
    public synchronized static void sendRefreshSignal(final Type type, final RefreshLayoutSignal signal) {
        if (signal == null) {
            Logger.log(TAG, "Refresh Layout Signal not sent because provided signal is null");
            return;
        }
        if (previousSignal != null) {
            long differenceInSec = (signal.getTime() - previousSignal.getTime());
            if (differenceInSec <= 6000L) {
                Logger.log(TAG, "Refresh Layout Signal is not allowed to be sent within 6 seconds of previous signal");
                return;
            }
        }
        FirebaseCrashlytics.getInstance().log("Forced Refresh of Tab Layout - " + type);
        refreshSignal.postValue(signal);
        previousSignal = signal;
    }

    /**
     * Posting null resets both streams, so observers must tolerate null values.
     */
    public static void clear() {
        updatedLayoutSignal.postValue(null);
        refreshSignal.postValue(null);
    }
}
