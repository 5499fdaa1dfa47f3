/*
 * Holds seven URL strings; only insideAdUrl and buyIdealUrl have setters, and the other five can
 * only be read through these accessors. Every field stays null until it is filled.
 */
package com.garrilin.streannott.model;

import java.io.Serializable;

/**
 * Reply of services/configurations: the base URLs the app talks to after start-up.
 */
public class ServerUrl implements Serializable {
    private String coreApiUrl;
    private String lbApiUrl;
    private String insideAdUrl;
    private String buyPageUrl;
    private String buyIdealUrl;
    private String welcomePageUrl;
    private String cancelPageUrl;

    /**
     * Returns null when the field was never filled, as every getter here does.
     */
    public String getCoreApiUrl() {
        return coreApiUrl;
    }

    public String getLbApiUrl() {
        return lbApiUrl;
    }

    public String getInsideAdUrl() {
        return insideAdUrl;
    }

    public void setInsideAdUrl(String insideAdUrl) {
        this.insideAdUrl = insideAdUrl;
    }

    public String getBuyPageUrl() {
        return buyPageUrl;
    }

    public String getBuyIdealUrl() {
        return buyIdealUrl;
    }

    public void setBuyIdealUrl(String buyIdealUrl) {
        this.buyIdealUrl = buyIdealUrl;
    }

    public String getWelcomePageUrl() {
        return welcomePageUrl;
    }

    public String getCancelPageUrl() {
        return cancelPageUrl;
    }
}
