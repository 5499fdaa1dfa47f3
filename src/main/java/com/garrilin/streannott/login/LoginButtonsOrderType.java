package com.garrilin.streannott.login;

/**
 * How the register and forgot-password entries of the login form are laid out: side by side
 * under the form, or as full-width buttons one above the other.
 */
public enum LoginButtonsOrderType {
    SIDE,
    VERTICAL
}
