package com.garrilin.streannott.cloudmessaging.microsoftdynamicsnotif.model;

/**
 * The stored push registration settings (table MicrosoftDynamicsDetails). A new instance has a
 * null id, which callers read as "not configured".
 */
public class MicrosoftDynamicsDetails {
    private String id;
    private String appId;
    private String publicUrl;
    private String orgId;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public void setPublicUrl(String publicUrl) {
        this.publicUrl = publicUrl;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
