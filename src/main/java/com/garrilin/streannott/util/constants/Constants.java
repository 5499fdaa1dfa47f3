package com.garrilin.streannott.util.constants;

public class Constants {

    /**
     * The reseller whose app offers Android Auto.
     */
    public static final String RESELLER_ID_ACTUALIDAD = "YOUR_ACTUALIDAD_RESELLER_ID";
}
