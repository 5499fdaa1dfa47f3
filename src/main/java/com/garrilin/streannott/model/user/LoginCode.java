package com.garrilin.streannott.model.user;

import java.io.Serializable;

/**
 * A TV sign-in code and when it was issued (epoch milliseconds); it is valid for a minute.
 */
public class LoginCode implements Serializable {
    private String code;
    private long date;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
