package com.garrilin.streannott.model.content;

import java.io.Serializable;

/**
 * Reply of a warder's ticket check: the ticket and whether it was valid before the check.
 */
public class TicketReservationWrapper implements Serializable {
    private TicketReservation reservation;
    private boolean valid;

    public TicketReservation getReservation() {
        return reservation;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
