package com.garrilin.streannott.inside_game.model;

/**
 * One leaderboard entry: the player and the prize money won, in cents.
 */
public class UserScore {
    private String firstname;
    private String lastname;
    private String image;
    private int prize;

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getImage() {
        return image;
    }

    public int getPrize() {
        return prize;
    }
}
