/*
 * Fixed set of three button constants with no fields or methods of their own.
 */
package com.garrilin.streannott.model;

public enum PlayerEpgButtonType {
    ARROW,
    CALENDAR,
    PROGRAM,
}
