/*
 * Mutable holder that callers fill through the setters before the request and read back through
 * the getters. Every field stays null until its setter is called, and no setter checks or changes
 * the value it is given.
 */
package com.garrilin.streannott.application_layout.tab_layout;

/**
 * Query values of the tab layout request (reseller, country, device type, kids profile, language,
 * dev mode), gathered before the request is made.
 */
public class TabLayoutRequestParams {
    private String resellerId;
    private String countryCode;
    private String deviceType;
    private String accountProfileId;
    private String languageCode;
    /**
     * A boxed Boolean, so besides true and false it stays null when never set, and unboxing that
     * null into a boolean throws NullPointerException.
     */
    private Boolean devMode;

    public String getResellerId() {
        return resellerId;
    }

    public void setResellerId(String resellerId) {
        this.resellerId = resellerId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getAccountProfileId() {
        return accountProfileId;
    }

    public void setAccountProfileId(String accountProfileId) {
        this.accountProfileId = accountProfileId;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public Boolean getDevMode() {
        return devMode;
    }

    public void setDevMode(Boolean devMode) {
        this.devMode = devMode;
    }
}
