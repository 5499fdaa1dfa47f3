/*
 * Checks registration input one field at a time. Most methods accept anything when the field isn't
 * mandatory, and otherwise apply a rule such as non-empty text, a regex, a phone prefix or a
 * birthday cutoff. Value-only overloads hold the bare rule and are reused by the field-aware ones.
 * validateBirthday returns a BirthdayValidityState, so callers can tell apart a missing date, a
 * date that is too recent and an age below the limit.
 */
package com.garrilin.streannott.register;

import android.text.TextUtils;

import androidx.core.util.PatternsCompat;

import com.garrilin.streannott.register.model.BirthdayField;
import com.garrilin.streannott.register.model.BirthdayValidityState;
import com.garrilin.streannott.register.model.FieldState;
import com.garrilin.streannott.register.model.RegisterField;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.temporal.ChronoUnit;

public class RegisterValidator {

    public static boolean validateSport(RegisterField registerField, String value) {
        if (!registerField.isMandatory()) {
            return true;
        }

        return !TextUtils.isEmpty(value);
    }

    /**
     * A mandatory year must parse as a decimal int: "1985" passes, while " 1985", "19a5" or a
     * value outside int range fail through the caught exception.
     */
    public static boolean validateYear(RegisterField registerField, String value) {
        if (!registerField.isMandatory()) {
            return true;
        }

        if (TextUtils.isEmpty(value)) {
            return false;
        }

        try {
            Integer val = Integer.parseInt(value);
        } catch (Exception ex) {
            return false;
        }

        return true;
    }

    public static boolean validateAgeRange(RegisterField registerField, String value) {
        if (!registerField.isMandatory()) {
            return true;
        }

        return !TextUtils.isEmpty(value);
    }

    public static boolean validateFavoriteActor(RegisterField registerField, String value) {
        if (!registerField.isMandatory()) {
            return true;
        }

        return !TextUtils.isEmpty(value);
    }

    /**
     * Boolean-only check: a mandatory birthday passes when it is non-zero and no later than one
     * day before now, with no age limit.
     */
    public static boolean validateBirthday2(BirthdayField registerField, long value) {
        if (!registerField.isMandatory()) {
            return true;
        }

        Calendar c = Calendar.getInstance();
        // year
        c.add(Calendar.YEAR, 0);
        // day
        c.add(Calendar.DATE, -1);
        Date maxBirthday = c.getTime();

        return value != 0 && value <= maxBirthday.getTime();
    }

    /**
     * The cutoff is one day before now. Zero means no date was chosen and gives INVALID_REQUIRED;
     * a value at or after the cutoff gives INVALID. For limits 13 or 18, someone one day short of
     * their 13th birthday has 12 whole years and gets INVALID_BELOW_13. Other positive limits get
     * only the date checks.
     */
    public static BirthdayValidityState validateBirthday(BirthdayField field, long value) {
        if (!field.isMandatory()) {
            return BirthdayValidityState.VALID;
        }

        Calendar c = Calendar.getInstance();

        LocalDate dateOfBirth = Instant.ofEpochMilli(value).atZone(ZoneId.systemDefault()).toLocalDate();
        LocalDate currentDate = LocalDate.now();

        // year
        c.add(Calendar.YEAR, 0);
        // day
        c.add(Calendar.DATE, -1);
        Date maxBirthday = c.getTime();

        int ageLimit = field.getAgeLimit();
        boolean valid = value != 0 && value <= maxBirthday.getTime();

        if (ageLimit > 0) {
            // Counts complete years between the birth date in the system zone and today, so this
            // year's birthday must already have passed.
            long diff = ChronoUnit.YEARS.between(dateOfBirth, currentDate);

            if (value == 0) {
                return BirthdayValidityState.INVALID_REQUIRED;
            } else if (value >= maxBirthday.getTime()) {
                return BirthdayValidityState.INVALID;
            } else if (ageLimit == 13 && diff < 13) {
                return BirthdayValidityState.INVALID_BELOW_13;
            } else if (ageLimit == 18 && diff < 18) {
                return BirthdayValidityState.INVALID_BELOW_18;
            }

            if (!valid) {
                return BirthdayValidityState.INVALID;
            }

            return BirthdayValidityState.VALID;

        } else {

            if (value == 0) {
                return BirthdayValidityState.INVALID_REQUIRED;
            } else if (value >= maxBirthday.getTime()) {
                return BirthdayValidityState.INVALID;
            }

            return BirthdayValidityState.VALID;
        }
    }

    public static boolean validatePin(RegisterField registerField, String value) {
        if (!registerField.isMandatory()) {
            return true;
        }

        return validatePin(value);
    }

    /**
     * A mandatory gender rejects null and -1 and accepts any other integer.
     */
    public static boolean validateGender(RegisterField registerField, Integer value) {
        if (registerField.isMandatory()) {
            if (value == null) {
                return false;
            }
            return value != -1;
        }

        return true;
    }

    /**
     * Works out to !mandatory || value: a mandatory box must be ticked, and an optional one always
     * passes.
     */
    public static boolean validateTerms(RegisterField registerField, boolean value) {
        boolean termsOptionable = registerField.isMandatory();
        boolean enabled = termsOptionable && value;
        return !termsOptionable || enabled;
    }

    public static boolean validateAdult(RegisterField registerField, boolean value) {
        if (!registerField.isMandatory()) {
            return true;
        }

        return value;
    }

    /**
     * Needs a "+" at the start or end and more than six characters: "+123456" passes and "+12345"
     * fails. No digits are checked, and a null value throws NullPointerException.
     */
    public static boolean validatePhone(RegisterField registerField, String value) {
        if (!registerField.isMandatory()) {
            return true;
        }

        return (value.startsWith("+") || value.endsWith("+")) && value.length() > 6;
    }

    /**
     * Only non-emptiness is checked; a null value throws instead of returning false.
     */
    public static boolean validateCountry(RegisterField registerField, String value) {
        if (!registerField.isMandatory()) {
            return true;
        }

        return value.length() > 0;
    }


    /**
     * The two emails must be equal and the second must match the email pattern; a null first value
     * throws.
     */
    public static boolean validateConfirmEmail(RegisterField registerField, String value1, String value2){

        if(!registerField.isMandatory()){
            return true;
        }

        return value1.equals(value2) && validateEmail(value2);
    }

    public static boolean validateConfirmPassword(RegisterField registerField, String value1, String value2){

        if(registerField.isMandatory()){
            return validateConfirmPass(value1, value2);
        }

        return true;
    }

    /**
     * Both values must be non-empty and equal, case included, so "Secret1" and "secret1" don't
     * match.
     */
    public static boolean validateConfirmPass(String value1, String value2){

        if(TextUtils.isEmpty(value1) || TextUtils.isEmpty(value2)){
            return false;
        }

        return value1.equals(value2);
    }

    public static boolean validatePassword(RegisterField registerField, String value){

        if(registerField.isMandatory()){
            return validatePassword(value);
        }

        return true;
    }

    /**
     * Needs an ASCII capital, a digit and at least eight characters: "Abcdefg1" passes, "abcdefg1"
     * has no capital and "Abcdef1" is too short. The dot doesn't match line terminators, so any
     * value containing a newline fails.
     */
    public static boolean validatePassword(String value){
        if(TextUtils.isEmpty(value)){
            return false;
        }

        Pattern p = Pattern.compile("^(?=.*[A-Z])(?=.*\\d).{8,}$");
        return p.matcher(value).matches();
    }

    public static boolean validateEmail(RegisterField registerField, String value) {

        if (registerField.isMandatory()) {
            return validateEmail(value);
        }

        return true;
    }

    /**
     * Null or empty fails before matching; otherwise the whole string must match androidx's
     * EMAIL_ADDRESS pattern.
     */
    public static boolean validateEmail(String value) {

        if (TextUtils.isEmpty(value)) {
            return false;
        }

        return PatternsCompat.EMAIL_ADDRESS.matcher(value).matches();
    }

    public static boolean validatePrivacy(RegisterField field, boolean isValid) {
        if ( field.isMandatory() ) {
            return isValid;
        }

        return true;
    }

    /**
     * Keyed on FieldState rather than RegisterField; only MANDATORY requires non-empty text, and
     * every other state accepts.
     */
    public static boolean validateName(FieldState state, String value){
        if(state == FieldState.MANDATORY){
            return validateName(value);
        }

        return true;
    }

    public static boolean validateName(String value){
        return !TextUtils.isEmpty(value);
    }

    /**
     * Exactly four digits: "0427" passes, while "427" and "04271" fail. Null or empty returns
     * false without matching.
     */
    public static boolean validatePin(String value){
        if(!TextUtils.isEmpty(value)){
            return value.matches("^\\d{4}$");
        }

        return false;
    }
}
