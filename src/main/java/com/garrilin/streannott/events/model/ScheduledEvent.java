package com.garrilin.streannott.events.model;

import java.io.Serializable;

/**
 * An event of the yearly schedule whose details are opened from the events tab. Serializable
 * because it travels inside EventDetailsViewBundle in fragment arguments.
 */
public class ScheduledEvent implements Serializable {
    // Read by EventsDetailsFragment through the event's JSON form.
    private String id;
    private String name;
    private String description;
    private String image;
    private Long startDate;
}
