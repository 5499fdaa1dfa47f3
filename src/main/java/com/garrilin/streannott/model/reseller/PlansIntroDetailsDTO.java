package com.garrilin.streannott.model.reseller;

import java.io.Serializable;

/**
 * What the login intro of the basic reseller shows. It is stored as JSON text in the
 * basicReseller table.
 */
public class PlansIntroDetailsDTO implements Serializable {
    private String title;
    private String description;
    private String image;
}
