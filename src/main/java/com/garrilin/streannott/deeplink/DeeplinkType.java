package com.garrilin.streannott.deeplink;

/**
 * BASIC is the fallback for any parsed link; INVALID comes only from the no-arg Deeplink
 * constructor.
 */
public enum DeeplinkType {
    PLAYER, DETAILS, PLANS, TRITON, INSIDE_LIVE, BASIC, CONFIRM_EMAIL, INVALID
}
