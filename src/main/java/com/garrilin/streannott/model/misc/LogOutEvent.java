/*
 * Carries the access token and account profile id for a logout; both are fixed at construction and
 * have no setters.
 */
package com.garrilin.streannott.model.misc;

public class LogOutEvent{

    private String accessToken;
    private String accountProfileId;

    public LogOutEvent(String accessToken, String accountProfileId){
        this.accessToken = accessToken;
        this.accountProfileId = accountProfileId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAccountProfileId() {
        return accountProfileId;
    }
}
