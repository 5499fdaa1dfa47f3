package com.garrilin.streannott.cableoperator.model;

/**
 * One cable operator. The short name is the identity provider id sent for the redirect.
 */
public class CableOperatorInfoDTO {
    private String shortName;
    private String description;

    public String getShortName() {
        return shortName;
    }

    public String getDescription() {
        return description;
    }
}
