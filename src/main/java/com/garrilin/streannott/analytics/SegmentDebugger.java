package com.garrilin.streannott.analytics;

import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.segment.analytics.ValueMap;

/**
 * Writes each Segment event to the log while debug mode is on, so it can be checked on a device.
 */
public class SegmentDebugger {

    public static void logSegmentEvent(String eventName, ValueMap properties) {
        if (SharedPreferencesHelper.getDebugMode()) {
            Logger.log("Segment", eventName + " " + properties);
        }
    }
}
