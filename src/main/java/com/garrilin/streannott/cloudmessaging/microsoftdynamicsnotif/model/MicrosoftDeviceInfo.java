/*
 * Forms the JSON body of the registration POST. With Gson's default naming the keys are the field
 * names, FcmDeviceContract and ApiToken, and null fields are left out.
 */
package com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model;

public class MicrosoftDeviceInfo {

    DeviceContract FcmDeviceContract;
    String ApiToken;

    public DeviceContract getFcmDeviceContract() {
        return FcmDeviceContract;
    }

    public void setFcmDeviceContract(DeviceContract fcmDeviceContract) {
        FcmDeviceContract = fcmDeviceContract;
    }

    public String getApiToken() {
        return ApiToken;
    }

    public void setApiToken(String apiToken) {
        ApiToken = apiToken;
    }
}
