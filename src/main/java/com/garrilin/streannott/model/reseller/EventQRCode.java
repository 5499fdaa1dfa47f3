package com.garrilin.streannott.model.reseller;

import java.io.Serializable;

/**
 * The sharing QR code of an event.
 */
public class EventQRCode implements Serializable {
    private String qrCode;
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
