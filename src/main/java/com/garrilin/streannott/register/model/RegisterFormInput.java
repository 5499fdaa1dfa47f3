/*
 * Keeps the raw values of a registration form in plain mutable fields, set one by one as the user
 * fills the form, and maps them to a RegisterUser in a single call. Values are stored exactly as
 * set, untrimmed and unchecked; only toRegisterUserDTO normalises them. The confirmation fields
 * and the terms flag are held for checking but are not copied into the request. Any field never
 * set stays at its default: null for texts, false for flags, 0 for the date and -1 for gender.
 */
package com.garrilin.streannott.register.model;

import android.text.TextUtils;

import com.garrilin.streannott.model.post.RegisterUser;
import com.garrilin.streannott.util.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Everything typed into a registration form, whether or not the form shows the field. Only
 * toRegisterUserDTO turns it into the request body; the view model validates it first.
 */
public class RegisterFormInput {
    private String firstname;
    private String lastname;
    private String email;
    private String confirmEmail;
    private String password;
    private String confirmPassword;
    private String phone;
    private String country;
    /**
     * Starts at -1 so "not picked" differs from any real choice, and an unpicked gender is sent to
     * the server as -1.
     */
    private int gender = -1;
    /**
     * Stays 0 until a date is set, and is sent as 0 in that case.
     */
    private long dateOfBirth;
    private String code;
    private String sport;
    private String yearOfBirth;
    private String favoriteActor;
    private String ageRange;
    private String pin;
    private boolean newsletter;
    private boolean adult;
    private boolean terms;

    /**
     * The email is the user's only email and the code is the coupon code. No username is sent:
     * the request asks the server to create a temporary one. Empty texts are sent as null, except
     * the optional fields that the profile form also sends empty.
     */
    public RegisterUser toRegisterUserDTO() {
        List<String> emails = new ArrayList<>();
        if (!TextUtils.isEmpty(email)) emails.add(email.trim());
        // A chosen sport becomes a one-item list that Collections.singletonList makes immutable,
        // so code that receives it must not add to it; with no sport the list is a new,
        // modifiable, empty one.
        List<String> sports = TextUtils.isEmpty(sport) ? new ArrayList<>() : Collections.singletonList(sport);

        // The constructor arguments are positional and several are plain strings, so a swap still
        // compiles; keep this order in step with RegisterUser's constructor. Phone, country and
        // code are turned from null into "" here, while first name, last name and password pass
        // through as they are, null included.
        RegisterUser user = new RegisterUser(null,
                password,
                firstname,
                lastname,
                dateOfBirth,
                "",
                "",
                "",
                gender,
                "",
                phone == null ? "" : phone,
                emails,
                Config.RESELLER_ID,
                0,
                country == null ? "" : country,
                sports,
                code == null ? "" : code,
                new HashMap<>());
        // An empty PIN is sent as null, but year of birth, favourite actor and age range are
        // copied as set, so they may be null or "".
        user.setPin(TextUtils.isEmpty(pin) ? null : pin);
        user.setYearOfBirth(yearOfBirth);
        user.setFavoriteActor(favoriteActor);
        user.setAgeRange(ageRange);
        user.setNewsletter(newsletter);
        user.setAdult(adult);
        return user;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getConfirmEmail() {
        return confirmEmail;
    }

    public void setConfirmEmail(String confirmEmail) {
        this.confirmEmail = confirmEmail;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Boxes the int field, so the result is never null; -1 still means no gender was picked.
     */
    public Integer getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public long getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(long dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * Has no getter; the value is read only by toRegisterUserDTO, which sends null as "".
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getSport() {
        return sport;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public String getYearOfBirth() {
        return yearOfBirth;
    }

    public void setYearOfBirth(String yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public String getFavoriteActor() {
        return favoriteActor;
    }

    public void setFavoriteActor(String favoriteActor) {
        this.favoriteActor = favoriteActor;
    }

    public String getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setNewsletter(boolean newsletter) {
        this.newsletter = newsletter;
    }

    public boolean isAdult() {
        return adult;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    public boolean isTerms() {
        return terms;
    }

    public void setTerms(boolean terms) {
        this.terms = terms;
    }
}
