package com.garrilin.streannott.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of forgot-password-v2: the matching accounts without social sign-in (a reset mail was
 * sent to them) and with social sign-in, whose loggedType names the social network to sign in
 * with.
 */
public class ForgotPassResponse implements Serializable {
    private List<String> userWithoutSocial;
    private List<String> userWithSocial;
    private String loggedType;

    public List<String> getUserWithoutSocial() {
        return userWithoutSocial;
    }

    public List<String> getUserWithSocial() {
        return userWithSocial;
    }

    public String getLoggedType() {
        return loggedType;
    }
}
