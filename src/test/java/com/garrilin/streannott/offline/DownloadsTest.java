/*
 * Exercises offline downloads end to end, and separately the Wi-Fi-only notice. The first test
 * reports a validated Wi-Fi network, signs in a user granted the premium plan, opens a VOD's
 * details through a deep link and taps download. It then starts MediaDownloadService itself from
 * the captured start intent and waits for ExoPlayer's download to complete. Next it checks the
 * downloads list, offline playback of the downloaded URI, and that deleting clears both
 * ExoPlayer's download index and the app database. The second test sets a cellular network with
 * Wi-Fi-only on, queues a paused download, fires the network callbacks and runs the scheduled
 * NetworkTypeService job by hand to check the notification text.
 */
package com.garrilin.streannott.offline;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.garrilin.streannott.AppHost;
import com.garrilin.streannott.HostedTest;
import com.garrilin.streannott.R;
import com.garrilin.streannott.SignedIn;
import com.garrilin.streannott.activity.AccountProfileChooserActivity;
import com.garrilin.streannott.activity.DownloadsActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.media.MediaDownloadService;
import com.garrilin.streannott.network.NetworkTypeService;
import com.garrilin.streannott.offline.util.DownloadedMediaUtil;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.MimeTypes;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 38: a VOD downloaded from its details shows in the downloads list, plays offline and is deleted; the Wi-Fi notice. */
public class DownloadsTest extends HostedTest {

    @Test
    public void downloadListPlayOfflineDelete() {
        // The device is on a validated Wi-Fi network, which the download manager waits for.
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to the active network, the one whose state is queried
        // through getActiveNetwork.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // A user whose plan has the download option and the VOD.
        String email = SignedIn.newUser();
        SignedIn.grant(email, "plan-premium");
        // Signing in with this user lands on the profile chooser, and its first profile is picked
        // so the session can reach the main screen.
        SignedIn.pickFirstProfile(SignedIn.signIn(email, SignedIn.PASSWORD, AccountProfileChooserActivity.class));
        // The link's path carries the VOD id vod-mountain; the intent is handed to
        // MainLayoutActivity, which then leads to the details screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://streannott.example.com/title-details/vod-mountain"));
        Activity details = AppHost.follow(AppHost.start(MainLayoutActivity.class, link), null, 300);
        SignedIn.await(details, R.id.downloadMovie).performClick();

        // Robolectric creates no started service: the test does, as the device would.
        ComponentName downloader = new ComponentName(RuntimeEnvironment.getApplication(), MediaDownloadService.class);
        // getNextStartedService removes each intent it returns, so starts for other services map
        // to null and are skipped while polling continues, until the intent for the download
        // service appears.
        Intent add = SignedIn.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            return next == null || downloader.equals(next.getComponent()) ? next : null;
        });
        assertNotNull(add);
        // The captured add intent is delivered with flags 0 and start id 1, as the system would
        // deliver a first start.
        ServiceController<MediaDownloadService> service = Robolectric.buildService(MediaDownloadService.class, add).create().startCommand(0, 1);
        // The service is destroyed even when an assertion fails, so it does not keep running into
        // later tests.
        try {
            Download done = SignedIn.await(() -> {
                // getDownload gives null until the download exists; only the completed state ends
                // the wait.
                Download d = DownloadedMediaUtil.getDownload("vod-mountain");
                return d != null && d.state == Download.STATE_COMPLETED ? d : null;
            });
            assertNotNull(done);

            Activity list = AppHost.follow(AppHost.start(DownloadsActivity.class, new Intent()), null, 300);
            assertTrue(AppHost.visibleTexts(list).contains("High Mountains"));
            View root = list.getWindow().getDecorView();
            // The first row is used because this is the only download at that point.
            SignedIn.views(root, R.id.downloadPlay).get(0).performClick();
            Activity offline = AppHost.follow(list, OfflinePlayerActivity.class, 2000);
            // The player view is the first child of the content frame, meaning the offline
            // activity uses it as its whole content view.
            PlayerView playerView = (PlayerView) ((ViewGroup) offline.findViewById(android.R.id.content)).getChildAt(0);
            SignedIn.until(offline, () -> playerView.getPlayer().getPlaybackState() == Player.STATE_READY);
            assertEquals(Player.STATE_READY, playerView.getPlayer().getPlaybackState());
            // The comparison is with the URI recorded in the finished download's request, which
            // shows the player plays that download.
            assertEquals(done.request.uri, playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri);

            // root belongs to the list activity, so delete is clicked in the list while the
            // offline player is in front.
            SignedIn.views(root, R.id.downloadDelete).get(0).performClick();
            AppHost.follow(list, null, 300);
            assertEquals(View.VISIBLE, list.findViewById(R.id.noContent).getVisibility());
            // Both stores must forget the id: ExoPlayer's download index here, and the app's own
            // database on the next line.
            assertNull(DownloadedMediaUtil.getDownload("vod-mountain"));
            assertNull(AppDatabaseProvider.provideDownloadDataSource().getDownload("vod-mountain"));
        } finally {
            service.destroy();
        }
    }

    /** With "Wi-Fi only" on, a network change to cellular has NetworkTypeService post the Wi-Fi notice for an unfinished download. */
    @Test
    public void networkChangeToCellularPostsTheWifiNotice() {
        // With the Wi-Fi-only preference on, a cellular network should hold downloads back and
        // raise the notice.
        SharedPreferencesHelper.putDownloadOverWifiOnly(true);
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The active network info reports a connected mobile network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // Paused, the download stays unfinished however fast the stand-in serves it.
        AppController.getInstance().getDownloadManager().pauseDownloads();
        // The HLS MIME type makes ExoPlayer treat the request as an HLS download of the VOD's
        // playlist.
        AppController.getInstance().getDownloadManager().addDownload(new DownloadRequest.Builder("vod-mountain",
                Uri.parse(AppHost.backend() + "/hls/vod/vod-mountain/index.m3u8")).setMimeType(MimeTypes.APPLICATION_M3U8).build());
        // addDownload works asynchronously, so the test waits until the tracker lists the
        // download.
        SignedIn.await(() -> !AppController.getInstance().getDownloadTracker().getDownloads().isEmpty());

        // Each registered callback is told the active network became available, as a real network
        // change would do.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        // The callback is expected to have scheduled NetworkTypeService as the first pending job.
        assertEquals(NetworkTypeService.class.getName(), scheduler.getAllPendingJobs().get(0).getService().getClassName());
        // The host runs the scheduled job.
        Robolectric.setupService(NetworkTypeService.class).onStartJob(null);
        Notification notice = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // The text is compared with the string resource rather than a literal, so the check holds
        // in any locale.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.enable_wifi_continue_download),
                notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
