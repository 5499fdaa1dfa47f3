/*
 * Registration form field that adds a fixed integer age limit to the base field's type and state.
 */
package com.garrilin.streannott.register.model;

public class BirthdayField extends RegisterField {

    private int ageLimit;

    public int getAgeLimit() {
        return ageLimit;
    }

    public BirthdayField(FieldType type, FieldState state, int ageLimit) {
        super(type, state);
        this.ageLimit = ageLimit;
    }
}
