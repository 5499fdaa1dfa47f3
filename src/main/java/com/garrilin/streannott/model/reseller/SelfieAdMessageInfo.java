package com.garrilin.streannott.model.reseller;

import java.io.Serializable;

/**
 * The selfie ads message of the basic reseller in one language. It is stored as JSON text in the
 * basicReseller table.
 */
public class SelfieAdMessageInfo implements Serializable {
    private String message;
    private String languageCode;
}
