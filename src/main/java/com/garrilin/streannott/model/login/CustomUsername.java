package com.garrilin.streannott.model.login;

import java.io.Serializable;

/**
 * Reply of get-username-onregister: the username to sign in with and a status code (4 means the
 * password must be checked first).
 */
public class CustomUsername implements Serializable {
    private String newUsername;
    private int status;

    public String getNewUsername() {
        return newUsername;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
