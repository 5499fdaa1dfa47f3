package com.garrilin.streannott.inside_game.model;

/**
 * An answer of an inside-game question, as the game service reports it.
 */
public class Answer {
    private String id;
    private String text;
    private boolean correct;

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isCorrect() {
        return correct;
    }
}
