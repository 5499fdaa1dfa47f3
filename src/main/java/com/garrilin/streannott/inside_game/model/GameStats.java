package com.garrilin.streannott.inside_game.model;

/**
 * The statistics of a finished inside game, as the game service reports them.
 */
public class GameStats {
}
