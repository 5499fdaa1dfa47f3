/*
 * Error kinds reported to the login screen; only GENERAL shows a toast there.
 */
package com.garrilin.streannott.cableoperator.model;

public enum ToolboxError {
    NO_ACCESS, GENERAL
}
