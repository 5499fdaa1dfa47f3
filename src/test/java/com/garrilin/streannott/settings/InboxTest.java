/*
 * Tests the inbox against the test backend. The first test signs in the demo user and opens the
 * inbox to check that a notification is listed. It also checks that the backend now marks
 * notifications read, that the stored unread count is zero, and that tapping the first row starts
 * the splash screen with a link ending in web/welcome. The second test creates a user, posts one
 * notification through a test endpoint and signs in to find one row. It then deletes all and
 * expects an empty list locally and "[]" from the backend.
 */
package com.garrilin.streannott.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.activity.InboxActivity;
import com.garrilin.streannott.activity.SplashscreenActivity;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 27: the inbox lists the user's notifications newest first, marks them read (badge 0), opens one through the splash and deletes all. */
public class InboxTest extends HostedTest {

    @Test
    public void inboxListsMarksReadAndOpensANotification() {
        // Sign-in ends on the profile chooser, and the inbox is then started directly.
        SignedIn.demo(AccountProfileChooserActivity.class);
        Activity inbox = AppHost.follow(AppHost.start(InboxActivity.class, new Intent()), null, 1500);

        assertTrue(AppHost.visibleTexts(inbox).contains("City Lights is now available."));
        // Opening the inbox should itself mark notifications read on the server, which this fetch
        // checks.
        String stored = SignedIn.http("GET", "services/user/notifications/user",
                SharedPreferencesHelper.getFullAccessToken(), null);
        // The stored response is the failure message, so a mismatch shows what the server
        // returned.
        assertTrue(stored, stored.contains("\"read\":true"));
        assertEquals(0, SharedPreferencesHelper.getUnreadNotifications());

        ListView list = inbox.findViewById(R.id.inbox_listview);
        // The click is sent to the wrapper view inside the first child row.
        list.getChildAt(0).findViewById(R.id.item_inbox_wrapper).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashscreenActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getDataString().endsWith("web/welcome"));
    }

    @Test
    public void deleteAllEmptiesTheInbox() {
        String email = SignedIn.newUser();
        // The test endpoint is called with no token before the user signs in, so the notification
        // is already waiting when the inbox loads.
        SignedIn.http("POST", "_test/notification", null, "{\"username\":\"" + email + "\",\"title\":\"Hi\",\"message\":\"Old news\"}");
        SignedIn.signIn(email, SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        Activity inbox = AppHost.follow(AppHost.start(InboxActivity.class, new Intent()), null, 1500);
        ListView list = inbox.findViewById(R.id.inbox_listview);
        assertEquals(1, list.getAdapter().getCount());

        inbox.findViewById(R.id.inbox_delete_all).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.follow(inbox, null, 1000);
        assertEquals(0, list.getAdapter().getCount());
        // The exact "[]" shows that no notification remains on the server for this user.
        assertEquals("[]", SignedIn.http("GET", "services/user/notifications/user",
                SharedPreferencesHelper.getFullAccessToken(), null));
    }
}
