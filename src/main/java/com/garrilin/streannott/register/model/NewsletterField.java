/*
 * Newsletter opt-in field, always typed NEWSLETTER, holding which description text to show and
 * whether the box starts checked.
 */
package com.garrilin.streannott.register.model;

public class NewsletterField extends RegisterField {

    private Description text;
    private boolean isCheckedByDefault;

    public Description getText() {
        return text;
    }

    public NewsletterField(Description text, Boolean isCheckedByDefault, FieldState fieldState) {
        super(FieldType.NEWSLETTER, fieldState);
        this.text = text;
        // A null description falls back to NORMAL.
        if (text == null)
            this.text = Description.NORMAL;

        // A removed field is never checked by default, whatever the caller passes.
        if (fieldState.equals(FieldState.REMOVED)){
            this.isCheckedByDefault = false;
        } else {
            this.isCheckedByDefault=isCheckedByDefault;
        }
    }

    public boolean isCheckedByDefault() {
        return isCheckedByDefault;
    }

    public enum Description{
        NORMAL,
        INTELIGENCIA,
        BEST_TO_WATCH
    }
}
