/*
 * Builds the registration form's field set by walking FieldType in declaration order. For each
 * type it asks the supplied FormFieldInterface for a FieldState and wraps the answer in a
 * RegisterField. Each built field is recorded twice: appended to an ordered list and put into a
 * map keyed by its FieldType, so callers can render the fields in order or look one up by type.
 * BIRTHDAY also pulls the interface's age requirement into a BirthdayField, and NEWSLETTER takes a
 * ready-made NewsletterField instead of a state. Both getters stay empty until build() has run.
 */
package com.garrilin.streannott.register.repo;

import com.garrilin.streannott.register.model.BirthdayField;
import com.garrilin.streannott.register.model.FieldState;
import com.garrilin.streannott.register.model.FieldType;
import com.garrilin.streannott.register.model.NewsletterField;
import com.garrilin.streannott.register.model.RegisterField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegistrationFormBuilder {

    /**
     * Keeps fields in the order build() added them. build() only appends, so calling it twice on
     * one builder lists each field type twice.
     */
    private List<RegisterField> registerFields = new ArrayList<>();
    /**
     * Holds at most one field per FieldType. A second build() overwrites each key, while the list
     * gains duplicates.
     */
    private HashMap<FieldType, RegisterField> registerFieldsMap = new HashMap<>();
    /**
     * Set only by the constructor. build() dereferences it with no null check, so a null here
     * fails during build rather than at construction.
     */
    FormFieldInterface formFieldInterface;

    /**
     * Returns the live list, not a copy, so changes made by the caller alter the builder's own
     * state.
     */
    public List<RegisterField> getRegisterFields() {
        return this.registerFields;
    }

    /**
     * Returns the live map, not a copy. As with the list, it is empty until build() runs.
     */
    public HashMap<FieldType, RegisterField> getRegisterFieldsMap() {
        return this.registerFieldsMap;
    }

    /**
     * Callback contract the caller implements to decide each field's state. Each setXState method
     * receives the FieldType being processed and returns that field's FieldState; nothing is set
     * on the builder.
     */
    public interface FormFieldInterface {
        FieldState setNameState(FieldType fieldType);

        FieldState setSurnameState(FieldType fieldType);

        FieldState setEmailState(FieldType fieldType);

        FieldState setConfirmEmailState(FieldType fieldType);

        FieldState setPasswordState(FieldType fieldType);

        FieldState setConfirmPasswordState(FieldType fieldType);

        FieldState setGenderState(FieldType fieldType);

        FieldState setAgeRangeState(FieldType fieldType);

        FieldState setBirthdayState(FieldType fieldType);

        FieldState setCountryState(FieldType fieldType);

        FieldState setPhoneState(FieldType fieldType);

        FieldState setPinState(FieldType fieldType);

        FieldState setTermsState(FieldType fieldType);

        /**
         * Unlike the other methods, this one supplies the whole field object, so the
         * implementation controls its type and state. build() stores the returned object as it is.
         */
        NewsletterField getNewsletterField();

        FieldState setAdultState(FieldType fieldType);

        FieldState setActorState(FieldType fieldType);

        FieldState setYearState(FieldType fieldType);

        FieldState setSportsState(FieldType fieldType);

        FieldState setCodeState(FieldType fieldType);

        /**
         * Read only while building the BIRTHDAY field, right after setBirthdayState, and passed
         * into the BirthdayField constructor.
         */
        int getAgeRequirement();
    }

    public RegistrationFormBuilder(FormFieldInterface formFieldInterface) {
        this.formFieldInterface = formFieldInterface;
    }

    /**
     * Returns this so the calls can be chained, e.g. new
     * RegistrationFormBuilder(impl).build().getRegisterFields(). Each branch calls its interface
     * method once and reuses the result for both containers. A FieldType constant with no case
     * here is skipped silently, since the switch has no default.
     */
    public RegistrationFormBuilder build() {
        for (FieldType value : FieldType.values()) {
            switch (value) {
                case NAME:
                    FieldState nameState = formFieldInterface.setNameState(value);
                    // The list and the map receive two separate RegisterField objects that share
                    // the same FieldState reference. An identity comparison between the list entry
                    // and the map entry for one type is therefore false.
                    registerFields.add(new RegisterField(value, nameState));
                    registerFieldsMap.put(value, new RegisterField(value, nameState));
                    break;
                case SURNAME:
                    FieldState surnameState = formFieldInterface.setSurnameState(value);
                    registerFields.add(new RegisterField(value, surnameState));
                    registerFieldsMap.put(value, new RegisterField(value, surnameState));
                    break;
                case EMAIL:
                    FieldState emailState = formFieldInterface.setEmailState(value);
                    registerFields.add(new RegisterField(value, emailState));
                    registerFieldsMap.put(value, new RegisterField(value, emailState));
                    break;
                case CONFIRM_EMAIL:
                    FieldState confirmEmailState = formFieldInterface.setConfirmEmailState(value);
                    registerFields.add(new RegisterField(value, confirmEmailState));
                    registerFieldsMap.put(value, new RegisterField(value, confirmEmailState));
                    break;
                case PASSWORD:
                    FieldState passwordState = formFieldInterface.setPasswordState(value);
                    registerFields.add(new RegisterField(value, passwordState));
                    registerFieldsMap.put(value, new RegisterField(value, passwordState));
                    break;
                case CONFIRM_PASSWORD:
                    FieldState confirmPasswordState = formFieldInterface.setConfirmPasswordState(value);
                    registerFields.add(new RegisterField(value, confirmPasswordState));
                    registerFieldsMap.put(value, new RegisterField(value, confirmPasswordState));
                    break;
                case GENDER:
                    FieldState genderState = formFieldInterface.setGenderState(value);
                    registerFields.add(new RegisterField(value, genderState));
                    registerFieldsMap.put(value, new RegisterField(value, genderState));
                    break;
                case AGERANGE:
                    FieldState ageRangeState = formFieldInterface.setAgeRangeState(value);
                    registerFields.add(new RegisterField(value, ageRangeState));
                    registerFieldsMap.put(value, new RegisterField(value, ageRangeState));
                    break;
                case BIRTHDAY:
                    FieldState birthdayState = formFieldInterface.setBirthdayState(value);
                    int ageRequirement = formFieldInterface.getAgeRequirement();
                    // BirthdayField carries the age requirement alongside the state. As in the
                    // plain branches, the list and the map get two separate instances.
                    registerFields.add(new BirthdayField(value, birthdayState, ageRequirement));
                    registerFieldsMap.put(value, new BirthdayField(value, birthdayState, ageRequirement));
                    break;
                case COUNTRY:
                    FieldState countryState = formFieldInterface.setCountryState(value);
                    registerFields.add(new RegisterField(value, countryState));
                    registerFieldsMap.put(value, new RegisterField(value, countryState));
                    break;
                case PHONE:
                    FieldState phoneState = formFieldInterface.setPhoneState(value);
                    registerFields.add(new RegisterField(value, phoneState));
                    registerFieldsMap.put(value, new RegisterField(value, phoneState));
                    break;
                case PIN:
                    FieldState pinState = formFieldInterface.setPinState(value);
                    registerFields.add(new RegisterField(value, pinState));
                    registerFieldsMap.put(value, new RegisterField(value, pinState));
                    break;
                case TERMS:
                    FieldState termsState = formFieldInterface.setTermsState(value);
                    registerFields.add(new RegisterField(value, termsState));
                    registerFieldsMap.put(value, new RegisterField(value, termsState));
                    break;
                case NEWSLETTER:
                    NewsletterField newsletterField = formFieldInterface.getNewsletterField();
                    // Unlike every other branch, one object is shared by the list and the map
                    // here, so a change to it is seen through both.
                    registerFields.add(newsletterField);
                    registerFieldsMap.put(value, newsletterField);
                    break;
                case ADULT:
                    FieldState adultState = formFieldInterface.setAdultState(value);
                    registerFields.add(new RegisterField(value, adultState));
                    registerFieldsMap.put(value, new RegisterField(value, adultState));
                    break;
                case ACTOR:
                    FieldState actorState = formFieldInterface.setActorState(value);
                    registerFields.add(new RegisterField(value, actorState));
                    registerFieldsMap.put(value, new RegisterField(value, actorState));
                    break;
                case YEAR:
                    FieldState yearState = formFieldInterface.setYearState(value);
                    registerFields.add(new RegisterField(value, yearState));
                    registerFieldsMap.put(value, new RegisterField(value, yearState));
                    break;
                case SPORTS:
                    FieldState sportsState = formFieldInterface.setSportsState(value);
                    registerFields.add(new RegisterField(value, sportsState));
                    registerFieldsMap.put(value, new RegisterField(value, sportsState));
                    break;
                case CODE:
                    FieldState codeState = formFieldInterface.setCodeState(value);
                    registerFields.add(new RegisterField(value, codeState));
                    registerFieldsMap.put(value, new RegisterField(value, codeState));
            }
        }
        return this;
    }

}
