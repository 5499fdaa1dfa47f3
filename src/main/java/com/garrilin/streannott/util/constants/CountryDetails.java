package com.garrilin.streannott.util.constants;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * The ISO countries: names (in English) and their two-letter codes at the same index, sorted by
 * name.
 */
public class CountryDetails {

    public static final String[] code;
    public static final String[] country;

    static {
        String[] codes = Locale.getISOCountries();
        Arrays.sort(codes, Comparator.comparing(c -> new Locale("", c).getDisplayCountry(Locale.ENGLISH)));
        code = codes;
        country = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            country[i] = new Locale("", codes[i]).getDisplayCountry(Locale.ENGLISH);
        }
    }
}
