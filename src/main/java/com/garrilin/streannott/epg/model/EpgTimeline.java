package com.garrilin.streannott.epg.model;

import genericepg.duna.project.model.BaseTimelineModel;

/**
 * One half-hour slot of the EPG time axis, starting at time (epoch millis).
 */
public class EpgTimeline extends BaseTimelineModel {
    private long time;

    @Override
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * The slot start, the same instant as getTime.
     */
    public long getTimeInstance() {
        return time;
    }
}
