package com.garrilin.streannott.model.misc;

import java.io.Serializable;

/**
 * Reply of check-password: whether the given password belongs to the username.
 */
public class CheckPassResponse implements Serializable {
    private boolean passFound;

    public boolean isPassFound() {
        return passFound;
    }
}
