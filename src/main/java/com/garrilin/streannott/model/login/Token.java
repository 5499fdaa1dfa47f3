package com.garrilin.streannott.model.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * OAuth token reply of oauth/token. expires_in is the lifetime in seconds as sent by the server;
 * expires_at is filled by the app when the token is received.
 */
public class Token implements Serializable {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("refresh_token")
    private String refreshToken;
    private long expires_in;
    private long expires_at;
    private String scope;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setExpires_at(long expires_at) {
        this.expires_at = expires_at;
    }
}
