/*
 * Serializable record of this device's registration data, passed through plain getters and
 * setters. Every field is a String with no validation or normalization, so a kind outside the
 * listed values is stored as given and any field never set stays null.
 */
package com.garrilin.streannott.model.user;

import java.io.Serializable;

/**
 * This device as registered with the server. kind is "phone", "tablet" or "stb".
 */
public class Device implements Serializable {
    private String id;
    /**
     * Stored exactly as given. No formatting, separator or case normalization of the address
     * happens here.
     */
    private String macAddress;
    private String kind;
    private String model;
    private String osVersion;
    /**
     * An opaque String carried as set. This class neither computes nor checks it.
     */
    private String signature;
    private String microsoftContactId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getMicrosoftContactId() {
        return microsoftContactId;
    }

    public void setMicrosoftContactId(String microsoftContactId) {
        this.microsoftContactId = microsoftContactId;
    }
}
