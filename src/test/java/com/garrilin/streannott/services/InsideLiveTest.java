/*
 * Sends inside-live broadcasts to a signed-in EPG screen, using an action that ends in the
 * reseller id and is limited to the app's own package. The first test sends a live push whose URL
 * carries insideLiveUserId and expects its message to show. It then sends a stop push for that id
 * and expects the message gone. The second sends a live push whose URL has no user id, then a stop
 * for another user, and expects the activity not to be finishing.
 */
package com.garrilin.streannott.services;

import android.app.Activity;
import android.content.Intent;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.epg.ui.EpgActivity;
import com.garrilin.streannott.util.Config;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 44: a live push shows the banner once the follow status is known; its stop push hides it. */
public class InsideLiveTest extends HostedTest {

    @Test
    public void aLivePushShowsTheBannerAndItsStopHidesIt() {
        SignedIn.demo(null);
        Activity screen = AppHost.follow(AppHost.start(EpgActivity.class, new Intent()), null, 500);
        // The action carries the reseller id suffix so it matches the receiver's action.
        String action = "insideLiveBroadcastReceiver" + Config.RESELLER_ID;
        screen.sendBroadcast(new Intent(action).setPackage(screen.getPackageName())
                .putExtra("insideLiveId", "live-1").putExtra("insideLiveMessage", "Anna is live now")
                .putExtra("broadcastInsideLiveUrl", "https://live.test/watch?insideLiveUserId=anna"));
        // The 500 ms follow lets the receiver's asynchronous work finish before the screen's texts
        // are read.
        AppHost.follow(screen, null, 500);
        assertTrue(AppHost.visibleTexts(screen).contains("Anna is live now"));

        // The stop push names the user by the same id that the live URL carried in its query.
        screen.sendBroadcast(new Intent(action).setPackage(screen.getPackageName())
                .putExtra("broadcastInsideLiveStop", true).putExtra("insideLiveUserId", "anna"));
        AppHost.follow(screen, null, 300);
        assertFalse(AppHost.visibleTexts(screen).contains("Anna is live now"));
    }

    @Test
    public void aStopAfterALiveWithoutAUserIdLeavesTheAppRunning() {
        SignedIn.demo(null);
        Activity screen = AppHost.follow(AppHost.start(EpgActivity.class, new Intent()), null, 500);
        String action = "insideLiveBroadcastReceiver" + Config.RESELLER_ID;
        screen.sendBroadcast(new Intent(action).setPackage(screen.getPackageName())
                .putExtra("insideLiveId", "live-2").putExtra("insideLiveMessage", "Bo is live now")
                .putExtra("broadcastInsideLiveUrl", "https://live.test/watch"));
        AppHost.follow(screen, null, 500);

        screen.sendBroadcast(new Intent(action).setPackage(screen.getPackageName())
                .putExtra("broadcastInsideLiveStop", true).putExtra("insideLiveUserId", "anna"));
        AppHost.follow(screen, null, 300);
        // Only the activity's survival is checked here; no banner text is asserted.
        assertFalse(screen.isFinishing());
    }
}
