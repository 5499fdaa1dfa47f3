/*
 * Serializable holder for one stored payment account. It passes id, type and email through plain
 * accessors without checks.
 */
package com.garrilin.streannott.model.user;

import java.io.Serializable;

/**
 * A stored payment account of the user.
 */
public class PaymentAccount implements Serializable {
    private String id;
    private String type;
    private String email;
    /**
     * A String, so a value with leading zeros such as 0123 keeps them.
     */
    private String last4;
    private boolean defaultAccount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
