/*
 * Identifies each registration form field; RegisterField and its subclasses carry one of these.
 */
package com.garrilin.streannott.register.model;

public enum FieldType {
    NAME,
    SURNAME,
    EMAIL,
    CONFIRM_EMAIL,
    PASSWORD,
    CONFIRM_PASSWORD,
    GENDER,
    AGERANGE,
    BIRTHDAY,
    COUNTRY,
    PHONE,
    PIN,
    TERMS,
    NEWSLETTER,
    ADULT,
    ACTOR,
    YEAR,
    SPORTS,
    CODE,
}
