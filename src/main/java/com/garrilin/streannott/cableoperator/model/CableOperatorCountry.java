/*
 * Pairs a country's display name with its two-letter code and supplies a fixed list of countries.
 * Equality and hashing use both fields, so two separate instances with the same name and code
 * compare equal and hash alike. Instances are mutable through their setters.
 */
package com.garrilin.streannott.cableoperator.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CableOperatorCountry {

    /**
     * The fields are package-private and have public setters, so changing either one after the
     * object is put in a hash-based collection changes its hash.
     */
    String country;
    String countryCode;

    public CableOperatorCountry(String country, String countryCode) {
        this.country = country;
        this.countryCode = countryCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Builds a new list on every call: 19 entries in alphabetical order of their English names, so
     * a caller can change its copy without affecting later calls.
     */
    public static List<CableOperatorCountry> getCableOperatorCountries() {
        List<CableOperatorCountry> countries = new ArrayList<>();

        countries.add(new CableOperatorCountry("Argentina", "AR"));
        countries.add(new CableOperatorCountry("Bolivia", "BO"));
        countries.add(new CableOperatorCountry("Brazil", "BR"));
        countries.add(new CableOperatorCountry("Chile", "CL"));
        countries.add(new CableOperatorCountry("Colombia", "CO"));
        countries.add(new CableOperatorCountry("Costa Rica", "CR"));
        countries.add(new CableOperatorCountry("Dominican Republic", "DO"));
        countries.add(new CableOperatorCountry("Ecuador", "EC"));
        countries.add(new CableOperatorCountry("El Salvador", "SV"));
        countries.add(new CableOperatorCountry("Guatemala", "GT"));
        countries.add(new CableOperatorCountry("Honduras", "HN"));
        countries.add(new CableOperatorCountry("Mexico", "MX"));
        countries.add(new CableOperatorCountry("Nicaragua", "NI"));
        countries.add(new CableOperatorCountry("Panama", "PA"));
        countries.add(new CableOperatorCountry("Paraguay", "PY"));
        countries.add(new CableOperatorCountry("Peru", "PE"));
        countries.add(new CableOperatorCountry("Portugal", "PT"));
        countries.add(new CableOperatorCountry("Uruguay", "UY"));
        countries.add(new CableOperatorCountry("Venezuela", "VE"));

        return countries;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because classes are compared with getClass, a subclass instance never equals a base
        // instance, even when both fields match.
        if (o == null || getClass() != o.getClass()) return false;
        CableOperatorCountry that = (CableOperatorCountry) o;
        // Objects.equals lets either field be null; for example, two instances with null names and
        // the code AR are equal.
        return Objects.equals(country, that.country) && Objects.equals(countryCode, that.countryCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(country, countryCode);
    }
}
