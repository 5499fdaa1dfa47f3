package com.garrilin.streannott.events.interfaces;

import com.garrilin.streannott.events.model.ScheduledEvent;

/**
 * Implemented by the screen that hosts the events list; it opens the details of a tapped event.
 */
public interface EventsInteractor {
    void onViewEventDetailsClick(ScheduledEvent event);
}
