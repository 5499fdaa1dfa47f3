package com.zalvomex.insidechat.model;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth token of the inside-game server. lastUpdatedX is not sent by the server: the app stamps
 * it (uptime millis) when the token is received, and it is kept when the token is stored.
 */
public class Token {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    private long lastUpdatedX;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getLastUpdatedX() {
        return lastUpdatedX;
    }

    public void setLastUpdatedX(long lastUpdatedX) {
        this.lastUpdatedX = lastUpdatedX;
    }
}
