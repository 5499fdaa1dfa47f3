package com.garrilin.streannott.cableoperator.model;

/**
 * The operator's sign-in page to open in the web prompt.
 */
public class CableOperatorRedirectDTO {
    private String url;

    public String getUrl() {
        return url;
    }
}
