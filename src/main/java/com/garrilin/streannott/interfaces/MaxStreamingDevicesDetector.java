/*
 * Single-method callback, onMaxDevicesReached, that takes no arguments and returns nothing.
 */
package com.garrilin.streannott.interfaces;

public interface MaxStreamingDevicesDetector {
    void onMaxDevicesReached();
}
