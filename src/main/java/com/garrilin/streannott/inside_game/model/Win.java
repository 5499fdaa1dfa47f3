package com.garrilin.streannott.inside_game.model;

import java.io.Serializable;

/**
 * A prize the user has won (users/{userId}/wins). Serializable because the list of wins is handed
 * to the won-prizes dialog. prize is in cents; a "website" prize is claimed at prizeUrl.
 */
public class Win implements Serializable {
    private String id;
    private String gameId;
    private int prize;
    private String winnerPrizeType;
    private String prizeMessage;
    private String prizeUrl;
    private long date;

    public String getId() {
        return id;
    }

    public String getGameId() {
        return gameId;
    }

    public int getPrize() {
        return prize;
    }

    public String getWinnerPrizeType() {
        return winnerPrizeType;
    }

    public String getPrizeMessage() {
        return prizeMessage;
    }

    public String getPrizeUrl() {
        return prizeUrl;
    }

    public long getDate() {
        return date;
    }
}
