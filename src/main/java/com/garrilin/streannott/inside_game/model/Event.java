package com.garrilin.streannott.inside_game.model;

import java.util.List;

/**
 * A step of a running inside game (media to play or a question to show), as the game service reports it.
 * time is ms after the game's start and duration ms; a question event carries its answers.
 */
public class Event {
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_QUESTION = "question";

    private String id;
    private String type;
    private long time;
    private long duration;
    private String url;
    private String question;
    private List<Answer> answers;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public long getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }

    public String getQuestion() {
        return question;
    }

    public List<Answer> getAnswers() {
        return answers;
    }
}
