package com.garrilin.streannott.inside_game;

/**
 * The leaderboards of the inside game. PER_GAME needs the game's id.
 */
public enum LeaderboardType {
    ALL_TIME,
    THIS_WEEK,
    PER_GAME
}
