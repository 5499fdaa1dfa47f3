package com.garrilin.streannott.inside_game.model;

/**
 * A pushed announcement of an upcoming inside game, kept until the game starts.
 */
public class Announcement {
    private long eventStartTime;

    private Announcement() {
    }

    /**
     * Epoch millis at which the announced game starts.
     */
    public long getEventStartTime() {
        return eventStartTime;
    }

    public static class Builder {
        private final long eventStartTime;

        public Builder(long eventStartTime) {
            this.eventStartTime = eventStartTime;
        }

        public Announcement build() {
            Announcement announcement = new Announcement();
            announcement.eventStartTime = eventStartTime;
            return announcement;
        }
    }
}
