package com.garrilin.streannott.model.post;

import java.io.Serializable;

/**
 * A share of a selfie ad, kept locally while the user shares it. status is one of the
 * Constants.SELFIE_AD_SHARE_STATUS_ values.
 */
public class SelfieAdsShare implements Serializable {
    private String id;
    private String selfieAdId;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSelfieAdId() {
        return selfieAdId;
    }

    public void setSelfieAdId(String selfieAdId) {
        this.selfieAdId = selfieAdId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
