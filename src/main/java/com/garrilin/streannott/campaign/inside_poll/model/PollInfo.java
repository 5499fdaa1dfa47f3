package com.garrilin.streannott.campaign.inside_poll.model;

import java.io.Serializable;

/**
 * One answer of a poll with its vote count. rest is not part of the JSON: PollView keeps the
 * rounding remainder of the percentage in it.
 */
public class PollInfo implements Serializable {
    private String id;
    private String answer;
    private int voters;
    private int percentage;
    private boolean votedByUser;
    private transient int rest;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getVoters() {
        return voters;
    }

    public void setVoters(int voters) {
        this.voters = voters;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public boolean isVotedByUser() {
        return votedByUser;
    }

    public int getRest() {
        return rest;
    }

    public void setRest(int rest) {
        this.rest = rest;
    }
}
