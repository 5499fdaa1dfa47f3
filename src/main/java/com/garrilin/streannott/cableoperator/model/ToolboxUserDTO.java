package com.garrilin.streannott.cableoperator.model;

/**
 * The cable operator's user behind a toolbox token. tokenX is not part of the JSON: the app
 * stores the token it used here for the registration that follows.
 */
public class ToolboxUserDTO {
    private String id;
    private String subscriberId;
    private String email;
    private boolean firstLogin;
    private Entry country;
    private Entry idp;
    private transient String tokenX;

    public String getId() {
        return id;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getEmail() {
        return email;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public Entry getCountry() {
        return country;
    }

    public Entry getIdp() {
        return idp;
    }

    public String getTokenX() {
        return tokenX;
    }

    public void setTokenX(String tokenX) {
        this.tokenX = tokenX;
    }

    /**
     * A coded value of the toolbox user, such as its country or identity provider.
     */
    public static class Entry {
        public String code;
        public String description;

        public String getDescription() {
            return description;
        }
    }
}
