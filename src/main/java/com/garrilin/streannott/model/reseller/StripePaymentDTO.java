package com.garrilin.streannott.model.reseller;

import java.io.Serializable;

/**
 * The Stripe checkout page to open for a plan or VOD purchase.
 */
public class StripePaymentDTO implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
