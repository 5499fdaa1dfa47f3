/*
 * Base registration form field pairing a FieldType with a mutable FieldState. A field is visible
 * unless REMOVED and mandatory only when MANDATORY, so OPTIONAL fields are shown but not required.
 */
package com.garrilin.streannott.register.model;

public class RegisterField {

    FieldType type;
    FieldState state;

    public RegisterField(FieldType type, FieldState state) {
        this.type = type;
        this.state = state;
    }

    public FieldType getType() {
        return type;
    }

    public void setType(FieldType type) {
        this.type = type;
    }

    public FieldState getState() {
        return state;
    }

    public void setState(FieldState state) {
        this.state = state;
    }

    public boolean isVisible() {
        return state != FieldState.REMOVED;
    }

    public boolean isMandatory() {
        return state == FieldState.MANDATORY;
    }
}
