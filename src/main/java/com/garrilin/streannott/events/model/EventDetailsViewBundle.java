package com.garrilin.streannott.events.model;

import java.io.Serializable;

/**
 * What the event details screen shows: the event and the background colour of the screen that
 * opened it. Instances come only from Builder; an unset colour stays null.
 */
public class EventDetailsViewBundle implements Serializable {

    private ScheduledEvent event;
    private String backgroundColor;

    private EventDetailsViewBundle() {
    }

    public ScheduledEvent getEvent() {
        return event;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public static class Builder {
        private final ScheduledEvent event;
        private String backgroundColor;

        public Builder(ScheduledEvent event) {
            this.event = event;
        }

        public Builder setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public EventDetailsViewBundle build() {
            EventDetailsViewBundle bundle = new EventDetailsViewBundle();
            bundle.event = event;
            bundle.backgroundColor = backgroundColor;
            return bundle;
        }
    }
}
