package com.garrilin.streannott.model.misc;

/**
 * Outcome of handing a Play purchase to the server.
 */
public class InAppPurchaseResponse {

    /**
     * SUCCESS: the server accepted the purchase; ERROR_504: the server timed out (HTTP 504), so the
     * user's services are reloaded instead; ERROR_GENERAL: anything else went wrong.
     */
    public enum STATE {
        SUCCESS,
        ERROR_504,
        ERROR_GENERAL
    }
}
