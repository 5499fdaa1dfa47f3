/*
 * Wraps one FCM token, which Gson writes under the key FcmToken inside the body's
 * FcmDeviceContract object.
 */
package com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model;

public class DeviceContract {
    // This gets passed in the request body
    String FcmToken;

    public DeviceContract(String fcmToken) {
        FcmToken = fcmToken;
    }

    public String getFcmToken() {
        return FcmToken;
    }

    public void setFcmToken(String fcmToken) {
        FcmToken = fcmToken;
    }
}
