package com.garrilin.streannott.model.post;

import java.io.Serializable;

/**
 * A TV's sign-in request as shown on the phone: where and on which device it was made, and when
 * (epoch milliseconds).
 */
public class LoginInitiator implements Serializable {
    private String id;
    private String country;
    private String deviceName;
    private long createdDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public long getCreatedDate() {
        return createdDate;
    }
}
