/*
 * Holds a welcome URL and a cancel URL as public mutable fields.
 */
package com.garrilin.streannott.model.misc;

public class StripeConfig {

    public String cancelUrl;
    public String welcomeUrl;

    /**
     * Parameters come welcome first, then cancel, the reverse of the field order.
     */
    public StripeConfig(String welcomeUrl, String cancelUrl){
        this.cancelUrl=cancelUrl;
        this.welcomeUrl=welcomeUrl;
    }

    public String getCancelUrl() {
        return cancelUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        this.cancelUrl = cancelUrl;
    }

    public String getWelcomeUrl() {
        return welcomeUrl;
    }

    public void setWelcomeUrl(String welcomeUrl) {
        this.welcomeUrl = welcomeUrl;
    }

}
