/*
 * Lower-cases only the inserted range of each edit, using the root locale so the result does not
 * depend on the device language.
 */
package com.garrilin.streannott.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Locale;

/**
 * Turns typed or pasted text to lower case.
 */
public class LowercaseInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String typed = source.subSequence(start, end).toString();
        String lower = typed.toLowerCase(Locale.ROOT);
        // Returning null tells Android to keep the inserted text as typed.
        return typed.equals(lower) ? null : lower;
    }
}
