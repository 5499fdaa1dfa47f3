/*
 * Serializable model of the signed-in user, holding profile and contact data, the inside-game
 * balance, the account's profiles, cable operator links and several flags. Every accessor stores
 * or returns the field directly, so lists come back as the very List object that was set. Nullable
 * wrappers and primitives are mixed: zip and gender are Integer and may be null, while
 * dateOfBirth, balanceInsideGame, couponCodeStatus and the booleans fall back to 0 or false when
 * never set.
 */
package com.garrilin.streannott.model.user;

import com.garrilin.streannott.cableoperator.model.CableOperatorUserDTOInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user of services/user. gender is 0 male, 1 female, 2 prefer not to say;
 * dateOfBirth is epoch milliseconds; balanceInsideGame is in cents. Fields ending in X are set by
 * the app, not sent by the server.
 */
public class UserDTO implements Serializable {
    private String id;
    private String username;
    private String firstname;
    private String lastname;
    /**
     * Can hold several addresses. The list is kept as given, with its order, duplicates and any
     * null entries.
     */
    private List<String> emails;
    private String phone;
    private String address;
    private String city;
    private String state;
    /**
     * Integer, so an absent zip stays null. Because only the number is kept, a zip written 01234
     * is held as 1234.
     */
    private Integer zip;
    private String country;
    /**
     * Starts at -1, outside the 0 to 2 range, so a user whose gender was never set is not mistaken
     * for male (0). setGender(null) stores null, which gives a fourth state readers must handle.
     */
    private Integer gender = -1;
    /**
     * 0 until set. For example, 86400000 is one day after the epoch.
     */
    private long dateOfBirth;
    private String ageRange;
    private List<String> sports;
    private String image;
    private String userType;
    /**
     * Cents held as a double, so 1250.0 means 12.50 and must be divided by 100 before display.
     */
    private double balanceInsideGame;
    private String paypalEmail;
    private boolean blockedForInsideChat;
    private boolean allowNotifications;
    /**
     * The setter keeps the caller's list and the getter returns that same instance. Adding a
     * profile to the returned list changes this user's list.
     */
    private List<AccountProfile> accountProfiles;
    private List<CableOperatorUserDTOInfo> cableOperatorInfos;
    /**
     * An int, so it reads 0 until set. The meaning of each code is not defined in this class.
     */
    private int couponCodeStatus;
    private String tempData;
    private boolean hasAccessToolboxPlan;
    /**
     * False until set, like the other primitive flags here.
     */
    private boolean newUser;
    private String toolboxEmailX;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getZip() {
        return zip;
    }

    public void setZip(Integer zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public long getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(long dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(String ageRange) {
        this.ageRange = ageRange;
    }

    public List<String> getSports() {
        return sports;
    }

    public void setSports(List<String> sports) {
        this.sports = sports;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public double getBalanceInsideGame() {
        return balanceInsideGame;
    }

    public void setBalanceInsideGame(double balanceInsideGame) {
        this.balanceInsideGame = balanceInsideGame;
    }

    public String getPaypalEmail() {
        return paypalEmail;
    }

    public void setPaypalEmail(String paypalEmail) {
        this.paypalEmail = paypalEmail;
    }

    public boolean getBlockedForInsideChat() {
        return blockedForInsideChat;
    }

    public void setBlockedForInsideChat(boolean blockedForInsideChat) {
        this.blockedForInsideChat = blockedForInsideChat;
    }

    public boolean getAllowNotifications() {
        return allowNotifications;
    }

    public void setAllowNotifications(boolean allowNotifications) {
        this.allowNotifications = allowNotifications;
    }

    public List<AccountProfile> getAccountProfiles() {
        return accountProfiles;
    }

    public void setAccountProfiles(List<AccountProfile> accountProfiles) {
        this.accountProfiles = accountProfiles;
    }

    public List<CableOperatorUserDTOInfo> getCableOperatorInfos() {
        return cableOperatorInfos;
    }

    public void setCableOperatorInfos(List<CableOperatorUserDTOInfo> cableOperatorInfos) {
        this.cableOperatorInfos = cableOperatorInfos;
    }

    public int getCouponCodeStatus() {
        return couponCodeStatus;
    }

    public void setCouponCodeStatus(int couponCodeStatus) {
        this.couponCodeStatus = couponCodeStatus;
    }

    public String getTempData() {
        return tempData;
    }

    public void setTempData(String tempData) {
        this.tempData = tempData;
    }

    public boolean isHasAccessToolboxPlan() {
        return hasAccessToolboxPlan;
    }

    public void setHasAccessToolboxPlan(boolean hasAccessToolboxPlan) {
        this.hasAccessToolboxPlan = hasAccessToolboxPlan;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setToolboxEmailX(String toolboxEmailX) {
        this.toolboxEmailX = toolboxEmailX;
    }
}
