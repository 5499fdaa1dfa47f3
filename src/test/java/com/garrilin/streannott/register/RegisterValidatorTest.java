/*
 * Checks RegisterValidator's rules directly with boundary inputs: passwords, four-digit PINs,
 * email form and confirmation, and birthdays against an age limit of 18. Most failing cases miss
 * exactly one rule next to a passing value, so a failure points at the rule that changed.
 */
package com.garrilin.streannott.register;

import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.register.model.BirthdayField;
import com.garrilin.streannott.register.model.BirthdayValidityState;
import com.garrilin.streannott.register.model.FieldState;
import com.garrilin.streannott.register.model.FieldType;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The registration rules the form rests on. */
public class RegisterValidatorTest extends HostedTest {

    @Test
    public void passwordNeedsEightCharactersAnUppercaseLetterAndADigit() {
        assertTrue(RegisterValidator.validatePassword("Passw0rd"));
        // "password1" fails only for lacking an uppercase letter, and "Pass0rd" fails only for
        // having seven characters.
        assertFalse(RegisterValidator.validatePassword("password1"));
        assertFalse(RegisterValidator.validatePassword("Pass0rd"));
        assertFalse(RegisterValidator.validatePassword(""));
    }

    @Test
    public void pinIsExactlyFourDigitsAndEmailsMustBeWellFormedAndEqual() {
        // "0123" shows that a leading zero is accepted, so the PIN is checked as text of four
        // digits.
        assertTrue(RegisterValidator.validatePin("0123"));
        assertFalse(RegisterValidator.validatePin("123"));
        assertFalse(RegisterValidator.validatePin("12a4"));
        assertTrue(RegisterValidator.validateEmail("a@b.co"));
        assertFalse(RegisterValidator.validateEmail("a@"));
        // One differing last digit is enough to fail the confirmation match.
        assertFalse(RegisterValidator.validateConfirmPass("Secret123", "Secret124"));
    }

    @Test
    public void birthdayBelowTheAgeLimitIsRefused() {
        RuntimeEnvironment.getApplication(); // the app loads the time zone rules
        BirthdayField field = new BirthdayField(FieldType.BIRTHDAY, FieldState.MANDATORY, 18);
        Calendar tenYearsAgo = Calendar.getInstance();
        tenYearsAgo.add(Calendar.YEAR, -10);
        Calendar thirtyYearsAgo = Calendar.getInstance();
        thirtyYearsAgo.add(Calendar.YEAR, -30);

        // A birthday of 0 milliseconds counts as not entered and gives INVALID_REQUIRED, not an
        // age result.
        assertEquals(BirthdayValidityState.INVALID_REQUIRED, RegisterValidator.validateBirthday(field, 0));
        // Ten years is under the limit of 18 given to the field's constructor, and thirty years is
        // over it.
        assertEquals(BirthdayValidityState.INVALID_BELOW_18, RegisterValidator.validateBirthday(field, tenYearsAgo.getTimeInMillis()));
        assertEquals(BirthdayValidityState.VALID, RegisterValidator.validateBirthday(field, thirtyYearsAgo.getTimeInMillis()));
    }
}
