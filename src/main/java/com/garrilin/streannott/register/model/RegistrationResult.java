package com.garrilin.streannott.register.model;

import com.garrilin.streannott.model.post.RegisterUser;
import com.garrilin.streannott.model.user.UserDTO;

/**
 * Outcome of a registration request: the created user and the request that created it on
 * success, or the server's error code (-1 when unknown) on failure.
 */
public class RegistrationResult {
    public UserDTO user;
    public RegisterUser preRegisterUser;
    public int code;
    private boolean success;
    private boolean requiresConfirmation;

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public void setPreRegisterUser(RegisterUser preRegisterUser) {
        this.preRegisterUser = preRegisterUser;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isRequiresConfirmation() {
        return requiresConfirmation;
    }

    public void setRequiresConfirmation(boolean requiresConfirmation) {
        this.requiresConfirmation = requiresConfirmation;
    }
}
