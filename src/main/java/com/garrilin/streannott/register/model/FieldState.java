/*
 * Display state of a form field; REMOVED hides it, MANDATORY requires it.
 */
package com.garrilin.streannott.register.model;

public enum FieldState {
    MANDATORY,
    OPTIONAL,
    REMOVED
}
