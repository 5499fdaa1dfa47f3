package com.garrilin.streannott.model.user;

import java.io.Serializable;

/**
 * A request to pay out the inside-game balance (in cents) to the user's PayPal account.
 */
public class CashoutRequest implements Serializable {
    private String id;
    private double amount;
    private String status;
    private long createdDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreatedDate() {
        return createdDate;
    }
}
