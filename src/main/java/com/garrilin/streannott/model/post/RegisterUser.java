/*
 * Carries the user's data to the server as one serializable body. The constructor takes the core
 * profile fields. pin, yearOfBirth, favoriteActor, ageRange, newsletter and adult keep Java
 * defaults (null or false) unless their setters are called after construction. Of all the fields,
 * only password and pin can be read back here.
 */
package com.garrilin.streannott.model.post;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Body of registration, social sign-in and profile update. gender is 0 male, 1 female, 2 prefer
 * not to say, -1 not given; dateOfBirth is epoch milliseconds, 0 when not given.
 */
public class RegisterUser implements Serializable {
    private String username;
    private String password;
    private String firstname;
    private String lastname;
    private long dateOfBirth;
    private String city;
    private String state;
    private String profileId;
    /**
     * An int rather than Integer, so a body built without a gender must pass -1 explicitly, since
     * 0 would read as male.
     */
    private int gender;
    private String address;
    private String phone;
    private List<String> emails;
    private String resellerId;
    /**
     * Integer, so it can be null when no zip is given, unlike gender and dateOfBirth, which use
     * sentinel values instead.
     */
    private Integer zip;
    private String country;
    private List<String> sports;
    private String couponCode;
    /**
     * Extra key/value fields. The constructor keeps the caller's map by reference, so later
     * changes to that map show up here.
     */
    private HashMap<String, String> regionalData;
    private String pin;
    private String yearOfBirth;
    private String favoriteActor;
    private String ageRange;
    private boolean newsletter;
    private boolean adult;

    /**
     * Stores each argument as given, without checks or copies, so the lists and the map stay
     * shared with the caller.
     */
    public RegisterUser(String username, String password, String firstname, String lastname, long dateOfBirth,
                        String city, String state, String profileId, int gender, String address, String phone,
                        List<String> emails, String resellerId, Integer zip, String country, List<String> sports,
                        String couponCode, HashMap<String, String> regionalData) {
        this.username = username;
        this.password = password;
        this.firstname = firstname;
        this.lastname = lastname;
        this.dateOfBirth = dateOfBirth;
        this.city = city;
        this.state = state;
        this.profileId = profileId;
        this.gender = gender;
        this.address = address;
        this.phone = phone;
        this.emails = emails;
        this.resellerId = resellerId;
        this.zip = zip;
        this.country = country;
        this.sports = sports;
        this.couponCode = couponCode;
        this.regionalData = regionalData;
    }

    public String getPassword() {
        return password;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setYearOfBirth(String yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public void setFavoriteActor(String favoriteActor) {
        this.favoriteActor = favoriteActor;
    }

    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public void setNewsletter(boolean newsletter) {
        this.newsletter = newsletter;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }
}
