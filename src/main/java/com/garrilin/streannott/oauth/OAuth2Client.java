/*
 * Holds the credentials, client id and secret, site and PIN for one password-grant request.
 * getAccessToken builds an OAuth2Config with grant type "password" and the PIN, then delegates to
 * OAuthUtils. Each call therefore sends a new token request.
 */
package com.garrilin.streannott.oauth;

import com.garrilin.streannott.model.login.TokenResponse;

public class OAuth2Client {

    private final String username;
    private final String password;
    private final String clientId;
    private final String clientSecret;
    private final String site;
    private final String pin;

    public OAuth2Client(String username, String password, String clientId, String clientSecret, String site, String pin) {
        this.username = username;
        this.password = password;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.site = site;
        this.pin = pin;
    }

    public TokenResponse getAccessToken() {
        OAuth2Config oAuth2Config = new OAuth2Config.OAuth2ConfigBuilder(username, password, clientId, clientSecret, site)
                .grantType("password")
                .pin(pin)
                .build();
        return OAuthUtils.getAccessToken(oAuth2Config);
    }
}
