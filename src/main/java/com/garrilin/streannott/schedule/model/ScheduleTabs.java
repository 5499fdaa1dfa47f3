package com.garrilin.streannott.schedule.model;

/**
 * One page of the schedule: its title, the tag that picks its fragment, and its background colour.
 */
public class ScheduleTabs {
    private final String title;
    private final String tag;
    private final String backgroundColor;

    public ScheduleTabs(String title, String tag, String backgroundColor) {
        this.title = title;
        this.tag = tag;
        this.backgroundColor = backgroundColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }
}
