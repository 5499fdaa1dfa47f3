/*
 * Holds the cable operator entry of a toolbox registration request; callers fill it through
 * setters, and nothing here reads the values back.
 */
package com.garrilin.streannott.cableoperator.model;

/**
 * The cable operator part of a toolbox registration body.
 */
public class ToolboxCableOperator {
    private String externalUserId;
    private String country;
    private String name;

    public void setExternalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setName(String name) {
        this.name = name;
    }
}
