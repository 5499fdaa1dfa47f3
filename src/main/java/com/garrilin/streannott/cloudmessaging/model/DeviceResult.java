package com.garrilin.streannott.cloudmessaging.model;

import com.garrilin.streannott.model.user.Device;

/**
 * The device registered with the backend and the FCM token it was registered with. A failed
 * registration gives a null device and no token.
 */
public class DeviceResult {
    private Device device;
    private String fcmToken;

    public DeviceResult(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }
}
