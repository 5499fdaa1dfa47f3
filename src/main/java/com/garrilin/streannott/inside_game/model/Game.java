package com.garrilin.streannott.inside_game.model;

import java.util.List;

/**
 * The next inside game. prize is in cents. A winnerPrizeType of "website" means the prize is
 * claimed on a web page and prizeMessage describes it.
 */
public class Game {
    private String id;
    private double prize;
    private long startDate;
    private String winnerPrizeType;
    private String prizeMessage;
    private String prizeMessageFontColor;
    private String backgroundAudio;
    private String portraitBackgroundImage;
    private String prizeUrl;
    /**
     * The steps of the game, each timed from startDate.
     */
    private List<Event> events;

    public String getId() {
        return id;
    }

    public double getPrize() {
        return prize;
    }

    public long getStartDate() {
        return startDate;
    }

    /**
     * GameService moves the start from the server clock to the local uptime clock with this.
     */
    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public String getWinnerPrizeType() {
        return winnerPrizeType;
    }

    public String getPrizeMessage() {
        return prizeMessage;
    }

    public String getPrizeMessageFontColor() {
        return prizeMessageFontColor;
    }

    public String getBackgroundAudio() {
        return backgroundAudio;
    }

    public String getPortraitBackgroundImage() {
        return portraitBackgroundImage;
    }

    public String getPrizeUrl() {
        return prizeUrl;
    }

    public List<Event> getEvents() {
        return events;
    }
}
