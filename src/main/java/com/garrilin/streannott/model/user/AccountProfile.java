/*
 * Serializable holder for one account profile. Each field keeps exactly the value set or
 * deserialized, with no validation, defaults or derived values, so any pin check or kids filtering
 * has to happen in the code that reads these flags.
 */
package com.garrilin.streannott.model.user;

import java.io.Serializable;

/**
 * One profile of an account. The main profile is the account holder's own; a kids profile sees
 * only kids content; with pinAccess the profile is opened with its pin.
 */
public class AccountProfile implements Serializable {
    private String id;
    private String userId;
    private String resellerId;
    private String name;
    private String image;
    /**
     * Kept as a String rather than a number, so a pin such as 0042 keeps its leading zeros.
     * Nothing in this class compares it.
     */
    private String pin;
    /**
     * Only a flag. A pin may be stored while this is false, and the reverse is also possible.
     */
    private boolean pinAccess;
    private boolean kidsProfile;
    /**
     * False in a newly constructed profile, since Java booleans start false.
     */
    private boolean mainProfile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setResellerId(String resellerId) {
        this.resellerId = resellerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public boolean isPinAccess() {
        return pinAccess;
    }

    public void setPinAccess(boolean pinAccess) {
        this.pinAccess = pinAccess;
    }

    public boolean isKidsProfile() {
        return kidsProfile;
    }

    public void setKidsProfile(boolean kidsProfile) {
        this.kidsProfile = kidsProfile;
    }

    public boolean isMainProfile() {
        return mainProfile;
    }
}
