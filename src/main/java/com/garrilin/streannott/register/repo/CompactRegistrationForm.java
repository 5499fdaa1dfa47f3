/*
 * Supplies the field layout for the compact registration screen. create hands
 * RegistrationFormBuilder an anonymous FormFieldInterface whose methods each return a fixed value:
 * name, email, password, confirm password and terms are mandatory, every other field is removed,
 * the newsletter is removed and unchecked, and the age requirement is -1.
 */
package com.garrilin.streannott.register.repo;

import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.register.model.FieldState;
import com.garrilin.streannott.register.model.FieldType;
import com.garrilin.streannott.register.model.NewsletterField;

public class CompactRegistrationForm {

    /**
     * Returns the builder unbuilt; RegisterRepository calls build() on it afterwards.
     */
    public static RegistrationFormBuilder create(BasicResellerDTO resellerDTO) {

        return new RegistrationFormBuilder(
                new RegistrationFormBuilder.FormFieldInterface() {
                    // Each state method receives the field type but does not read it; the result
                    // depends only on which method is called.
                    @Override
                    public FieldState setNameState(FieldType type) {
                        return FieldState.MANDATORY;
                    }

                    @Override
                    public FieldState setSurnameState(FieldType type) {
                        return FieldState.REMOVED;
                    }

                    @Override
                    public FieldState setEmailState(FieldType type) {
                        return FieldState.MANDATORY;
                    }

                    @Override
                    public FieldState setConfirmEmailState(FieldType type) {
                        return FieldState.REMOVED;
                    }

                    @Override
                    public FieldState setPasswordState(FieldType type) {
                        return FieldState.MANDATORY;
                    }

                    // Confirm password stays mandatory while confirm email is removed, so only the
                    // password is typed twice.
                    @Override
                    public FieldState setConfirmPasswordState(FieldType type) {
                        return FieldState.MANDATORY;
                    }

                    @Override
                    public FieldState setGenderState(FieldType type) {
                        return FieldState.REMOVED;
                    }

                    @Override
                    public FieldState setAgeRangeState(FieldType type) {
                        return FieldState.REMOVED;
                    }

                    @Override
                    public FieldState setBirthdayState(FieldType type) {
                        return FieldState.REMOVED;
                    }

                    // Returns -1, the same value ExtendedRegistrationForm gives every reseller it
                    // does not assign 13.
                    @Override
                    public int getAgeRequirement() {
                        return -1;
                    }

                    // Built REMOVED, so NewsletterField forces checked-by-default to false
                    // whatever the boolean argument says.
                    @Override
                    public NewsletterField getNewsletterField() {
                        return new NewsletterField(NewsletterField.Description.NORMAL,false,FieldState.REMOVED);
                    }

                    @Override
                    public FieldState setCountryState(FieldType type) {
                        return FieldState.REMOVED;
                    }

                    @Override
                    public FieldState setSportsState(FieldType type) {
                        return FieldState.REMOVED;
                    }

                    @Override
                    public FieldState setPinState(FieldType type) {
                        return FieldState.REMOVED;
                    }

                    // Terms is mandatory here as in ExtendedRegistrationForm, where it is
                    // mandatory for every reseller.
                    @Override
                    public FieldState setTermsState(FieldType type) {
                        return FieldState.MANDATORY;
                    }

                    @Override
                    public FieldState setAdultState(FieldType type) {
                        return FieldState.REMOVED;
                    }

                    // Code is removed here and in ExtendedRegistrationForm alike, so neither form
                    // ever shows it.
                    @Override
                    public FieldState setCodeState(FieldType type) {
                        return FieldState.REMOVED;
                    }

                    @Override
                    public FieldState setActorState(FieldType type) {
                        return FieldState.REMOVED;
                    }

                    @Override
                    public FieldState setYearState(FieldType type) {
                        return FieldState.REMOVED;
                    }

                    // Phone is removed here, whereas ExtendedRegistrationForm defaults it to
                    // optional for resellers it does not list.
                    @Override
                    public FieldState setPhoneState(FieldType type) {
                        return FieldState.REMOVED;
                    }


                }

        );


    }

}
