/*
 * Carries the outcome of loading a poll, the poll itself and any error. Its setters return this,
 * so both can be set in one chained expression.
 */
package com.garrilin.streannott.campaign.inside_poll.model;

public class PollResult {

    private Poll poll;
    private Throwable error;

    public Poll getPoll() {
        return poll;
    }

    public PollResult setPoll(Poll poll) {
        this.poll = poll;
        return this;
    }

    public Throwable getError() {
        return error;
    }

    public PollResult setError(Throwable error) {
        this.error = error;
        return this;
    }
}
