package com.garrilin.streannott.cableoperator.model;

import java.util.List;

/**
 * The cable operators (identity providers) of one country. Built empty as a per-country
 * placeholder until the providers are fetched.
 */
public class CableOperatorDTO {
    private String country;
    private String countryCode;
    private List<CableOperatorInfoDTO> idp;

    public CableOperatorDTO(String country, String countryCode) {
        this.country = country;
        this.countryCode = countryCode;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public List<CableOperatorInfoDTO> getIdp() {
        return idp;
    }
}
