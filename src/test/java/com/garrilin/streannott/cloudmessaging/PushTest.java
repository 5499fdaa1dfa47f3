/*
 * Feeds FCM data messages straight into the messaging service built by Robolectric, for a newly
 * signed-in user. It checks what each code does: a notification, an inside-ad broadcast, a
 * user-services refresh, and sign-out. The codes run one after another in a single test, so code
 * 5, which signs out, comes last. The second test checks that a new FCM token registers the
 * device, gets a contact id, is cached by DeviceRepository, and that a later sync reports success.
 */
package com.garrilin.streannott.cloudmessaging;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.activity.SplashscreenActivity;
import com.garrilin.streannott.model.user.Device;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 29: push message codes do what their branches say; a new token registers the device. */
public class PushTest extends HostedTest {

    private static void receive(GarrilinFirebaseMessagingService push, Map<String, String> data) {
        // Only a data payload is set, so the service handles each message by its "code" entry.
        push.onMessageReceived(new RemoteMessage.Builder("app").setData(data).build());
    }

    @Test
    public void messageCodesNotifyBroadcastRefreshAndSignOut() throws Exception {
        SignedIn.signIn(SignedIn.newUser(), SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        GarrilinFirebaseMessagingService push = Robolectric.buildService(GarrilinFirebaseMessagingService.class).create().get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // Of these two messages, codes 11 (with an unusable url) and 0, exactly one notification
        // titled "News" is expected.
        receive(push, Map.of("code", "11", "title", "News", "message", "Read it", "url", "not a url"));
        receive(push, Map.of("code", "0", "title", "News", "message", "Read it"));
        // The notification is posted asynchronously, so the test waits for it before counting.
        assertTrue(SignedIn.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty()));
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals("News", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());

        receive(push, Map.of("code", "7", "title", "ad-1"));
        // The last broadcast sent is the one the code 7 message produced.
        Intent ad = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("insideAdBroadcastReceiver", ad.getAction());
        assertEquals("ad-1", ad.getStringExtra("insideAdsId"));

        // Clearing the stored services first means their return proves that code 3 fetched them
        // again.
        UserDatabaseProvider.provideUserServicesDataSource().deleteUserServices().blockingAwait(); // the sign-in stored them
        receive(push, Map.of("code", "3"));
        assertNotNull(SignedIn.await(() -> UserDatabaseProvider.provideUserServicesDataSource().getUserServices()));

        receive(push, Map.of("code", "5"));
        // Code 5 empties the access token and restarts the app at the splash screen.
        assertEquals("", SharedPreferencesHelper.getAccessToken());
        assertEquals(SplashscreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newTokenRegistersTheDeviceWithTheBackendAndMicrosoftDynamics() throws Exception {
        SignedIn.signIn(SignedIn.newUser(), SignedIn.PASSWORD, AccountProfileChooserActivity.class);
        Robolectric.buildService(GarrilinFirebaseMessagingService.class).create().get().onNewToken("fcm-1");
        // The device is saved asynchronously once registration finishes, so the test waits for it.
        Device device = SignedIn.await(SharedPreferencesHelper::getDevice);
        assertTrue(device.getMicrosoftContactId().startsWith("contact-"));
        assertEquals("fcm-1", DeviceRepository.getInstance().getCachedToken());

        // Resetting the last sync first keeps this call's result separate from the sync the new
        // token has just done.
        DeviceRepository.getInstance().resetLastSync();
        assertTrue(DeviceRepository.getInstance().syncDeviceInfo("fcm-2").blockingGet());
    }
}
