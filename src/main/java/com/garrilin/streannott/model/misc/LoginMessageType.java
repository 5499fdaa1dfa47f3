/*
 * Enumerates the three kinds of login message.
 */
package com.garrilin.streannott.model.misc;

public enum LoginMessageType {
    STANDARD,
    REVIVAL,
    WAIT_MINUTES;
}
