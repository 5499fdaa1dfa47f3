package com.garrilin.streannott.interfaces;

/**
 * A screen that reports its opening to analytics. The default sends nothing; screens override it
 * and call super.
 */
public interface AnalyticsScreenInterface {
    default void screenEvent() {
    }
}
