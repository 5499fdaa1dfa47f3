package com.garrilin.streannott.inside_game.announcement;

/**
 * What InsideGameOverlayService tells the bound screens about the announced game.
 */
public interface InsideGameOverlayServiceCallback {

    void showOverlay();

    /**
     * The time left until the game starts, formatted.
     */
    void onTimerTick(String countdownFormatted);

    /**
     * The announcement is gone: withdrawn, closed by the user, or its game has started.
     */
    void onGameCanceled();
}
