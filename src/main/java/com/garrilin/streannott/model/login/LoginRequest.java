/*
 * Carries the credentials and sign-in method for one login attempt. The constructor derives three
 * flags from the Type (social, skip, and either of the two) and uses them to pick a default for
 * whether a username is requested; a non-null requestUsername argument overrides that default.
 * Most other members are plain accessors, and getTypeAsString maps each Type to a display label.
 */
package com.garrilin.streannott.model.login;

import java.io.Serializable;

public class LoginRequest implements Serializable {
    private String username;
    private String password;
    private Type type;
    private boolean isSocial;
    private boolean isSkip;
    private boolean isSocialOrSkipLogin;
    private String pin;
    private boolean isSocialRegister;

    private boolean requestPassoword;
    /**
     * Boxed, but never null after construction: the constructor always assigns a value, and the
     * setter takes a primitive, so unboxing in isRequestUsername cannot meet null.
     */
    private Boolean requestUsername;

    /**
     * The constructor sorts these into three groups: EMAIL alone, social (FB, GMAIL, MINIORANGE,
     * AMAZON, INSTAGRAM, TWITTER, CABLE) and skip (SKIP, AUTO).
     */
    public enum Type {
        EMAIL,
        FB,
        GMAIL,
        MINIORANGE,
        AMAZON,
        TWITTER,
        INSTAGRAM,
        SKIP,
        AUTO,
        CABLE
    }

    public LoginRequest(String username, String password, String pin, Type type,
                        boolean isSocialRegister, Boolean requestUsername,boolean requestPassoword) {
        this.username = username;
        this.password = password;
        this.type = type;
        this.isSocialRegister= isSocialRegister;
        // type must be non-null, because a switch on a null enum throws NullPointerException. Each
        // of the ten constants falls into one case group, so isSocial and isSkip are always set
        // here.
        switch (type) {
            case EMAIL:
                isSocial = false;
                isSkip = false;
                break;
            case FB:
            case GMAIL:
            case MINIORANGE:
            case AMAZON:
            case INSTAGRAM:
            case TWITTER:
            case CABLE:
                isSocial = true;
                isSkip = false;
                break;
            case SKIP:
            case AUTO:
                isSkip = true;
                isSocial = false;
                break;
        }
        isSocialOrSkipLogin= isSkip || isSocial;
        this.pin = pin;
        // By default only email login asks for a username. Example: type FB with requestUsername
        // null gives isSocial true and isSocialOrSkipLogin true, so requestUsername is false;
        // passing Boolean.TRUE overrides it to true.
        this.requestUsername = !isSocialOrSkipLogin;
        this.requestPassoword = requestPassoword;
        if (requestUsername!=null) {
            this.requestUsername = requestUsername;
        }
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isSocialOrSkipLogin() {
        return isSocialOrSkipLogin;
    }

    public boolean isRequestUsername() {
        return requestUsername;
    }

    public Type getType() {
        return type;
    }

    public boolean isSocial() {
        return isSocial;
    }

    public boolean isSkip() {
        return isSkip;
    }

    public boolean isSocialRegister() {
        // Prints the flag to standard output on every call before returning it.
        System.out.println("isSocialRegister" + this.isSocialRegister);
        return isSocialRegister;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }

    public void setSocialRegister(boolean isSocialRegister) {
        this.isSocialRegister = isSocialRegister;
    }

    public boolean isRequestPassoword() {
        return requestPassoword;
    }

    public void setRequestPassoword(boolean requestPassoword) {
        this.requestPassoword = requestPassoword;
    }

    public void setRequestUsername(boolean requestUsername) {
        this.requestUsername = requestUsername;
    }

    /**
     * SKIP and AUTO share the label "SkipLogin", and a null type yields an empty string.
     */
    public String getTypeAsString() {
        if (type != null) {
            switch (type) {
                case EMAIL:
                    return "Email";
                case FB:
                    return "Facebook";
                case GMAIL:
                    return "Gmail";
                case MINIORANGE:
                    return "MiniOrange";
                case AMAZON:
                    return "Amazon";
                case INSTAGRAM:
                    return "INSTAGRAM";
                case TWITTER:
                    return "Twitter";
                case CABLE:
                    return "CableOperator";
                case SKIP:
                case AUTO:
                    return "SkipLogin";
            }
        }
        return "";
    }
}
