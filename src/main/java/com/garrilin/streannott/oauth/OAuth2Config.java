/*
 * Immutable inputs for one OAuth 2 token request. Instances can only be made through the nested
 * builder, because the constructor is private. The builder takes the five required values at
 * construction and the optional grant type and pin through chained calls. build then copies all
 * seven into final fields, so a config never changes afterwards and later builder calls do not
 * affect configs already built.
 */
package com.garrilin.streannott.oauth;

/**
 * The credentials and options of one OAuth 2 token request, built with OAuth2ConfigBuilder.
 */
public class OAuth2Config {

    private final String username;
    private final String password;
    private final String clientId;
    private final String clientSecret;
    private final String site;
    private final String grantType;
    private final String pin;

    private OAuth2Config(OAuth2ConfigBuilder builder) {
        username = builder.username;
        password = builder.password;
        clientId = builder.clientId;
        clientSecret = builder.clientSecret;
        site = builder.site;
        grantType = builder.grantType;
        pin = builder.pin;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getSite() {
        return site;
    }

    public String getGrantType() {
        return grantType;
    }

    public String getPin() {
        return pin;
    }

    public static class OAuth2ConfigBuilder {
        private final String username;
        private final String password;
        private final String clientId;
        private final String clientSecret;
        private final String site;
        /**
         * Not final and null until set. build does not require them, so either one may be null in
         * the resulting config.
         */
        private String grantType;
        private String pin;

        public OAuth2ConfigBuilder(String username, String password, String clientId, String clientSecret, String site) {
            this.username = username;
            this.password = password;
            this.clientId = clientId;
            this.clientSecret = clientSecret;
            this.site = site;
        }

        /**
         * Returns the same builder so calls can be chained. A second call overwrites the first
         * value.
         */
        public OAuth2ConfigBuilder grantType(String grantType) {
            this.grantType = grantType;
            return this;
        }

        public OAuth2ConfigBuilder pin(String pin) {
            this.pin = pin;
            return this;
        }

        public OAuth2Config build() {
            return new OAuth2Config(this);
        }
    }
}
