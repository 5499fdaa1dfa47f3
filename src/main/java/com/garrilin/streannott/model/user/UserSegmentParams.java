/*
 * Plain holder for a subset of the user fields. Unlike the models beside it, it is not
 * Serializable. Each accessor passes its value through unchanged.
 */
package com.garrilin.streannott.model.user;

import java.util.List;

/**
 * The stored user's fields that analytics events carry.
 */
public class UserSegmentParams {
    private String firstname;
    private String lastname;
    private String username;
    private String city;
    private String phone;
    /**
     * Kept by reference. The getter returns the same List instance that was set, not a copy.
     */
    private List<String> emails;
    /**
     * An Integer with no default here, unlike the -1 in UserDTO, so a gender that was never set is
     * null.
     */
    private Integer gender;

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }
}
