package com.garrilin.streannott.inside_game.model;

import java.io.Serializable;

/**
 * The win shown to the winner of a game. prize is in cents; a TYPE_WEBSITE prize is claimed at
 * prizeUrl instead. Serializable because it is passed in the winner dialog's arguments.
 */
public class Winner implements Serializable {
    public static final String TYPE_WEBSITE = "website";

    private int prize;
    private String winnerPrizeType;
    private String prizeUrl;
    private String prizeEventBackgroundUrl;

    public Winner() {
    }

    /**
     * The win of a player who answered every question of the game.
     */
    public Winner(Game game) {
        this.prize = (int) game.getPrize();
        this.winnerPrizeType = game.getWinnerPrizeType();
        this.prizeUrl = game.getPrizeUrl();
        this.prizeEventBackgroundUrl = game.getPortraitBackgroundImage();
    }

    public int getPrize() {
        return prize;
    }

    public String getWinnerPrizeType() {
        return winnerPrizeType;
    }

    public String getPrizeUrl() {
        return prizeUrl;
    }

    public String getPrizeEventBackgroundUrl() {
        return prizeEventBackgroundUrl;
    }
}
