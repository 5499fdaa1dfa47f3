package com.garrilin.streannott.model.user;

import java.io.Serializable;

/**
 * A card to add as payment account.
 */
public class PaymentCard implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
