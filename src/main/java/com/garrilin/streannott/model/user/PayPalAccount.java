package com.garrilin.streannott.model.user;

import java.io.Serializable;

/**
 * The PayPal address inside-game winnings are paid out to.
 */
public class PayPalAccount implements Serializable {
    private String email;

    public PayPalAccount(String email) {
        this.email = email;
    }
}
