/*
 * Registers the device's push token with the app backend and then with a Microsoft Dynamics
 * endpoint, caching the token and the returned device record in shared preferences. Public entry
 * points get a token from Firebase Messaging and pass it to the synchronized token overload, which
 * enforces a 30-second in-memory window. The backend result is zipped with the Dynamics config
 * before the Dynamics sync runs. A persisted send time gives the no-argument overload a six-hour
 * window, and backend failures clear it so a later call retries.
 */
package com.garrilin.streannott.cloudmessaging;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.RetrofitManager;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.MicrosoftRepository;
import com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model.MicrosoftUrlInfo;
import com.garrilin.streannott.cloudmessaging.model.DeviceResult;
import com.garrilin.streannott.model.user.Device;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

/**
 * One shared instance, so the lastSync window applies across every caller.
 */
public class DeviceRepository {

    private static DeviceRepository instance = null;

    /**
     * Elapsed-realtime millis of the last attempt; 0 lets the first call through once more than 30
     * s have passed since boot.
     */
    private long lastSync = 0;

    private DeviceRepository() {

    }

    public static DeviceRepository getInstance() {
        if (instance == null) {
            instance = new DeviceRepository();
        }
        return instance;
    }

    // sync the link between user and device
    public synchronized Single<Boolean> syncDeviceInfo(String token) {
        long now = SystemClock.elapsedRealtime();
        // lastSync is set before the request runs, so even a failing request blocks further
        // attempts for 30 s unless resetLastSync is called.
        if ((now - lastSync) <= 30000) return Single.just(false);
        cacheToken(token);
        lastSync = SystemClock.elapsedRealtime();

        return syncDeviceWithBackend(token)
                .subscribeOn(Schedulers.io())
                .zipWith(MicrosoftRepository.getInstance().getMicrosoftDynamicsConfig(), (device, microsoftDetails) -> {
                    // A missing token or a config without an id still yields an empty
                    // MicrosoftUrlInfo, which is passed to syncDeviceWithMicrosoft.
                    if (device == null || TextUtils.isEmpty(device.getFcmToken())) {
                        return new MicrosoftUrlInfo();
                    }
                    if (microsoftDetails == null || microsoftDetails.getId() == null) {
                        return new MicrosoftUrlInfo();
                    }

                    return new MicrosoftUrlInfo(device, microsoftDetails);
                })
                .flatMap(urlInfo -> MicrosoftRepository.getInstance().syncDeviceWithMicrosoft(urlInfo.getDeviceResult(), urlInfo.getMicrosoftDynamicsDetails()))
                .onErrorReturn(it -> {
                    return false;
                });
    }

    // ensure that we won't do the synching every time we call this
    public Single<Boolean> syncDeviceInfo() {
        long lastSentDevice = SharedPreferencesHelper.getSentDeviceTime();
        long currentTime = new Date().getTime();
        // Example: sent at time T, any call before T + 21,600,000 ms emits false; a stored 0
        // (never sent, or reset after a failure) skips this check.
        if (lastSentDevice != 0 && (lastSentDevice + 6 * 60 * 60 * 1000) >= currentTime) return Single.just(false);
        return fetchTokenFromFCM()
                .subscribeOn(Schedulers.io())
                .flatMap(this::syncDeviceInfo);
    }

    /**
     * Skips the six-hour check but still passes through the 30-second window.
     */
    public Single<Boolean> forceSyncDeviceInfo() {
        return fetchTokenFromFCM()
                .subscribeOn(Schedulers.io())
                .flatMap(this::syncDeviceInfo);
    }

    public void resetLastSync() {
        lastSync = 0;
    }

    private Single<DeviceResult> syncDeviceWithBackend(String token) {
        String key = RetrofitTasks.getKey();
        return RetrofitManager.getInstance().getMainApiInterface().sendDevice(SharedPreferencesHelper.getFullAccessToken(), Helper.getMacAdress(AppController.getInstance()),
                token, Build.MODEL,
                Helper.getDeviceKind(AppController.getInstance()), "android",
                Build.VERSION.RELEASE, key)
                .subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    // A non-2xx or empty response clears the persisted send time and emits a
                    // null-device result instead of an error, so the zip still completes.
                    if (!response.isSuccessful() || response.body() == null) {
                        resetLastDeviceSync();
                        return Single.just(new DeviceResult(null));
                    }
                    cacheDeviceInfo(response.body());
                    cacheToken(token);
                    DeviceResult result = new DeviceResult(response.body());
                    // The zip lambda checks getFcmToken, so only this successful path can reach
                    // the populated Dynamics sync.
                    result.setFcmToken(token);
                    return Single.just(result);
                })
                .onErrorReturn(t -> {
                    // Network errors are handled like an unsuccessful response.
                    resetLastDeviceSync();
                    return new DeviceResult(null);
                });
    }

    // will return cached token if such is found or will fetch a token from fcm
    public Single<String> fetchToken() {
        String cachedToken = getCachedToken();
        if (TextUtils.isEmpty(cachedToken)) return fetchTokenFromFCM();
        else return Single.just(cachedToken);
    }

    public String getCachedToken() {
        // Returns an empty string when no token has been stored.
        return AppController.getInstance().getContentSharedPreferences().getString("fcmToken", "");
    }

    private void cacheToken(String token) {
        AppController.getInstance().getContentSharedPreferences().edit().putString("fcmToken", token).apply();
    }

    private void cacheDeviceInfo(Device device) {
        SharedPreferencesHelper.setSendDevice(true);
        SharedPreferencesHelper.putSendDeviceTime(new Date().getTime());
        SharedPreferencesHelper.putDevice(device);
        SharedPreferencesHelper.putSignature(device.getSignature());
    }

    private void resetLastDeviceSync() {
        SharedPreferencesHelper.setSendDevice(false);
        SharedPreferencesHelper.putSendDeviceTime(0);
    }

    private Single<String> fetchTokenFromFCM() {
        // Bridges the Firebase Task to a Single; a failed task without an exception still ends the
        // Single with an error.
        return Single.create(emitter ->
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) emitter.onSuccess(task.getResult());
                    else if (task.getException() != null) emitter.onError(task.getException());
                    else emitter.onError(new Throwable());
                }));
    }
}
