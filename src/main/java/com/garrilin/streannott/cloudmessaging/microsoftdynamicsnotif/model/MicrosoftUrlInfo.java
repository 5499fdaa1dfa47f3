/*
 * Pairs a DeviceResult with a MicrosoftDynamicsDetails, the two inputs syncDeviceWithMicrosoft
 * takes to build its URL and request body.
 */
package com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model;

import com.garrilin.streannott.cloudmessaging.model.DeviceResult;

public class MicrosoftUrlInfo {

    DeviceResult deviceResult;
    MicrosoftDynamicsDetails microsoftDynamicsDetails;

    /**
     * Leaves both fields null until the setters run. Passing an unset value to
     * syncDeviceWithMicrosoft yields false without sending a request.
     */
    public MicrosoftUrlInfo(){}

    public MicrosoftUrlInfo(DeviceResult deviceResult, MicrosoftDynamicsDetails microsoftDynamicsDetails) {
        this.deviceResult = deviceResult;
        this.microsoftDynamicsDetails = microsoftDynamicsDetails;
    }

    public DeviceResult getDeviceResult() {
        return deviceResult;
    }

    public void setDeviceResult(DeviceResult deviceResult) {
        this.deviceResult = deviceResult;
    }

    public MicrosoftDynamicsDetails getMicrosoftDynamicsDetails() {
        return microsoftDynamicsDetails;
    }

    public void setMicrosoftDynamicsDetails(MicrosoftDynamicsDetails microsoftDynamicsDetails) {
        this.microsoftDynamicsDetails = microsoftDynamicsDetails;
    }
}
