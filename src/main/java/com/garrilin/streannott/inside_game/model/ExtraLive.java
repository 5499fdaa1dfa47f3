package com.garrilin.streannott.inside_game.model;

/**
 * How many extra lives the user owns.
 */
public class ExtraLive {
    private int insideGameExtraLives;

    public int getInsideGameExtraLives() {
        return insideGameExtraLives;
    }
}
