package com.garrilin.streannott.inside_game.announcement;

/**
 * Taps on InsideGameOverlayView, handled by the screen that hosts it.
 */
public interface InsideGameOverlayViewCallback {

    void onInsideGameOverlayClose();

    void onInsideGameOverlayClick();
}
