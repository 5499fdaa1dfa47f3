/*
 * Passes the overlay broadcast to the service that registered it: a true cancel extra removes the
 * announcement, otherwise a start-time extra starts its countdown, and an intent with neither is
 * ignored.
 */
package com.garrilin.streannott.inside_game.announcement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by InsideGameOverlayService. An announcement carries "insideGameStartTimeArg" (epoch
 * millis of the game's start); "insideGameCancel" true withdraws it.
 */
public class InsideGameOverlayBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_SHOW_INSIDE_GAME_OVERLAY = "com.garrilin.streannott.action.SHOW_INSIDE_GAME_OVERLAY";

    private final InsideGameOverlayService mService;

    public InsideGameOverlayBroadcastReceiver(InsideGameOverlayService service) {
        mService = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Cancel is checked first, so an intent carrying both extras only withdraws.
        if (intent.getBooleanExtra("insideGameCancel", false)) {
            mService.removeAnnouncement();
        } else if (intent.hasExtra("insideGameStartTimeArg")) {
            // A start already passed, including the default 0, makes the service remove the
            // announcement instead.
            mService.onAnnouncement(intent.getLongExtra("insideGameStartTimeArg", 0));
        }
    }
}
