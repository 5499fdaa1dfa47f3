package com.garrilin.streannott.deeplink;

/**
 * BASIC is the fallback for any parsed link of the deeplink domain; INVALID comes from the no-arg
 * Deeplink constructor and from links of other hosts.
 */
public enum DeeplinkType {
    PLAYER, DETAILS, PLANS, TRITON, INSIDE_LIVE, BASIC, CONFIRM_EMAIL, INVALID
}
