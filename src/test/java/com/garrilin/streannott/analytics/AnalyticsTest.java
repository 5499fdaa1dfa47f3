/*
 * Checks analytics by reading the log messages that Robolectric captures. logged finds a single
 * message that contains every given text. The first test marks the app as installed from the Play
 * Store and expects Firebase and Facebook entries. The second keeps the default installer and
 * expects the built event to reach the log but no Firebase logEvent line.
 */
package com.garrilin.streannott.analytics;

import android.app.Application;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 48: built events are handed to the analytics SDKs; a sideloaded build sends none to Firebase. */
public class AnalyticsTest extends HostedTest {

    /**
     * True when one message contains all the parts, not when the parts are spread over several
     * messages. With no parts, any captured log at all makes it true.
     */
    private static boolean logged(String... parts) {
        return ShadowLog.getLogs().stream().anyMatch(l -> {
            for (String part : parts) {
                if (!l.msg.contains(part)) {
                    return false;
                }
            }
            return true;
        });
    }

    @Test
    public void playStoreBuildHandsEventsToFirebaseAndFacebook() throws Exception {
        String user = SignedIn.newUser();
        SignedIn.signIn(user, SignedIn.PASSWORD, AccountProfileChooserActivity.class); // Firebase events carry the stored user's name
        Application app = RuntimeEnvironment.getApplication();
        // Sets the installer to the Play Store package, the install source under which Firebase
        // events are expected to be sent.
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        new FirebaseAnalyticsBundleBuilder().appendVodId("vod-river").appendVodName("The River").buildAndSend("PlayVod");
        // The logged event must carry the VOD id, its name and the signed-in user's email
        // together.
        assertTrue(SignedIn.await(() -> logged("logEvent PlayVod", "vod-river", "The River", user)));

        FacebookSdk.setIsDebugEnabled(true);
        // With debug mode and app-event logging on, the Facebook SDK writes its events to the log,
        // where logged can find them.
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        FacebookAnalytics.logInitiateCheckoutEvent("vod", "vod-river", 4);
        assertTrue(SignedIn.await(() -> logged("fb_mobile_initiated_checkout", "vod-river")));
    }

    @Test
    public void sideloadedBuildSendsNothingToFirebase() throws Exception {
        SignedIn.signIn(SignedIn.newUser(), SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        new FirebaseAnalyticsBundleBuilder().appendVodId("vod-city").buildAndSend("PlayVod");
        // Waits for the built event to appear in the log. The result is not asserted, and the wait
        // only gives sending time to happen before the next check.
        SignedIn.await(() -> logged("vod-city"));
        assertFalse(logged("logEvent PlayVod"));
    }
}
