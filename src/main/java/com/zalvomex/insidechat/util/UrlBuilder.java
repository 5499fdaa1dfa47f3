/*
 * Assembles request URLs by appending fixed base, API, version and endpoint fragments, plus free
 * path segments and query pieces, to one StringBuilder; build() returns the accumulated text.
 * Every method appends and returns this, so calls chain and the URL is the exact concatenation in
 * call order. Only segment ("/"), startParam ("?") and and ("&") add separators, so callers must
 * call startParam before the first param and and between params. The buffer persists, so later
 * appends extend the same URL.
 */
package com.zalvomex.insidechat.util;

public class UrlBuilder {

    //BASE URLS
    private static final String BASE_URL = "https://api.chatvendor.example/web";
    private static final String ICBASE = "https://chat.chatvendor.example/ic";
    private static final String AUTH_BASE = "https://auth.chatvendor.example/auth-service";
    private static final String MEMET = "http://10.0.7.55:8080/web";

    //API
    private static final String API_URL = "/services";

    //VERSIONS
    private static final String V1 = "/prod";

    //ENDPOINTS
    private static final String TOKEN = "/oauth/token";
    private static final String USER = "/user";
    private static final String ACTIVE_USERS = "/active-users";
    private static final String USER_ID = "/userId";
    private static final String CHATS = "/chats";
    private static final String TOPICS = "/topics";
    private static final String MESSAGES = "/messages";


    private boolean hasParams = false;
    private StringBuilder sb = new StringBuilder();

    public UrlBuilder base() {
        sb.append(BASE_URL);
        return this;
    }

    public UrlBuilder api() {
        sb.append(API_URL);
        return this;
    }

    public UrlBuilder memet() {
        sb.append(MEMET);
        return this;
    }

    public UrlBuilder user() {
        sb.append(USER);
        return this;
    }

    public UrlBuilder activeUsers() {
        sb.append(ACTIVE_USERS);
        return this;
    }

    /**
     * Adds "/" followed by the value's string form, so segment(42) adds "/42" and a null adds
     * "/null".
     */
    public UrlBuilder segment(Object segment) {
        sb.append("/");
        sb.append(segment);
        return this;
    }

    /**
     * Appends key=value exactly as given, so values must already be URL-encoded.
     */
    public UrlBuilder param(String key, String value) {
        sb.append(key).append("=").append(value);
        return this;
    }

    public UrlBuilder and() {
        sb.append("&");
        return this;
    }

    public UrlBuilder startParam() {
        sb.append("?");
        return this;
    }

    /**
     * base().api().v1().chats() yields BASE_URL followed by "/services/prod/chats"; repeated calls
     * return the same text until more is appended.
     */
    public String build() {
        return sb.toString();
    }

    public UrlBuilder icbase() {
        sb.append(ICBASE);
        return this;
    }

    public UrlBuilder v1() {
        sb.append(V1);
        return this;
    }

    public UrlBuilder userId() {
        sb.append(USER_ID);
        return this;
    }

    public UrlBuilder chats() {
        sb.append(CHATS);
        return this;
    }

    public UrlBuilder topics() {
        sb.append(TOPICS);
        return this;
    }

    public UrlBuilder messages() {
        sb.append(MESSAGES);
        return this;
    }

    public UrlBuilder baseAuth() {
        sb.append(AUTH_BASE);
        return this;
    }

    public UrlBuilder token() {
        sb.append(TOKEN);
        return this;
    }

}
