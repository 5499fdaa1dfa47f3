/*
 * Birthday check outcomes; RegisterFormResult treats only VALID as passing.
 */
package com.garrilin.streannott.register.model;

public enum BirthdayValidityState {
    VALID,
    INVALID_BELOW_13,
    INVALID_BELOW_18,
    INVALID_REQUIRED,
    INVALID
}
