/*
 * Serializable record linking a ticket id to its event and ticket type ids, plus a status string.
 * Only id and status have setters; eventId and ticketTypeId are read-only here.
 * TicketReservationWrapper carries one of these in a check reply.
 */
package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * A reserved or bought ticket of an event.
 */
public class TicketReservation implements Serializable {
    private String id;
    private String eventId;
    private String ticketTypeId;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public String getTicketTypeId() {
        return ticketTypeId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
