package com.garrilin.streannott.thumbview;

/**
 * The mini controller of a cast session, which screens update when they come to the front and
 * release when they leave. This app carries no cast SDK, so there is never a session and nothing
 * to update or release.
 */
public class MiniController {

    public enum UpdateType {
        UPDATE_PLAYER, RELEASE_PLAYER
    }

    public static void updateMEDIA(UpdateType type) {
    }
}
