/*
 * Labels a program as CURRENT, PAST or GAP.
 */
package com.garrilin.streannott.epg.model;

public enum ProgramState {
    CURRENT,
    PAST,
    GAP
}
