/*
 * Two label choices used by the register package.
 */
package com.garrilin.streannott.register.model;

public enum RegisterLabelType {

    NEW_HERE,
    SIGN_UP_FREE
}
