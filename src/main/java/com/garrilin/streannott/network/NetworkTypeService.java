/*
 * JobService whose runs check the connection and the download tracker, then show or clear a single
 * notification. The notification appears when some tracked download is not completed and either
 * there is no connection or the connection is metered while the wifi-only download preference is
 * set. In every other case it is cancelled. createNotification is public and static, so it can
 * also be called with any Context. It does nothing on API 23+ if a notification with the same id
 * is already showing. The notification offers two actions: open Wi-Fi settings, or send the
 * remove-all-downloads action to MediaDownloadService. All work finishes inside onStartJob.
 */
package com.garrilin.streannott.network;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.offline.Download;
import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.media.MediaDownloadService;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.SharedPreferencesHelper;

import java.util.ArrayList;

public class NetworkTypeService extends JobService {

    private static final String TAG = NetworkTypeService.class.getSimpleName();

    /**
     * The same id is used for posting and cancelling, so each new post replaces the previous one
     * and cancel always reaches it.
     */
    private static final int NETWORK_NOTIFICATION_ID = 456456556;
    /**
     * The channel id is prefixed with the reseller id.
     */
    private static final String NETWORK_NOTIFICATION_CHANNEL = Config.RESELLER_ID + "NetworkType";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Log.d(TAG,"onStartJob: ");
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which is why isConnected
        // checks for null first.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean activeNetworkMetered = cm.isActiveNetworkMetered();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        boolean allDownloadsFinished = true;
        // Iterates over a copy of the tracker's values. Any state other than STATE_COMPLETED
        // (queued, downloading, failed, and so on) counts as unfinished, and the loop stops at the
        // first one. An empty map leaves the flag true, so the notification is removed.
        for (Download download : new ArrayList<>(AppController.getInstance().getDownloadTracker().getDownloads().values())) {
            if (download.state != Download.STATE_COMPLETED) {
                allDownloadsFinished = false;
                break;
            }
        }

        // For example, metered plus wifi-only plus one download in progress creates the
        // notification. An unmetered Wi-Fi connection removes it whatever the download state.
        // Being disconnected with all downloads completed also removes it.
        if ((activeNetworkMetered && SharedPreferencesHelper.getDownloadOverWifiOnly()) || !isConnected) {
            if (!allDownloadsFinished) {
                createNotification(NetworkTypeService.this);
            } else {
                removeNotification();
            }
        } else {
            removeNotification();
        }
        // False tells the JobScheduler the work is already done.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        Log.d(TAG,"onStopJob: ");
        removeNotification();
        return false;
    }

    private void removeNotification() {
        NotificationManager mNotificationManager = (NotificationManager) AppController.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(NETWORK_NOTIFICATION_ID);
    }

    public static void createNotification(Context context) {

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // getActiveNotifications needs API 23. Returning early here avoids reposting, which would
        // replay the sound on every run. Below API 23 the check is skipped, and notify simply
        // replaces the notification with the same id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarNotification[] notifications = mNotificationManager.getActiveNotifications();
            for (StatusBarNotification notification : notifications) {
                if (notification.getId() == NETWORK_NOTIFICATION_ID) {
                    return;
                }
            }
        }

        // From API 26 a notification must belong to a channel. The lights, vibration and sound set
        // here apply through the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(NETWORK_NOTIFICATION_CHANNEL, context.getString(R.string.app_name), importance);
            mChannel.setDescription(context.getString(R.string.app_name));
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.YELLOW);
            mChannel.enableVibration(true);
            mChannel.setSound(alarmSound, null);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }

        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int pendingIntentFlag = 0;
            // From API 31 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used
            // there. Older versions pass no flags.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE;
            }
            PendingIntent settings = PendingIntent.getActivity(context, 0, intent, pendingIntentFlag);

            Intent cancelDownload = new Intent(context, MediaDownloadService.class);
            // This is the action string of the ExoPlayer DownloadService remove-all-downloads
            // command, handled by MediaDownloadService.
            cancelDownload.setAction("com.google.android.exoplayer.downloadService.action.REMOVE_ALL_DOWNLOADS");
            // Both PendingIntents use request code 0, but one targets an activity and the other a
            // service, so they are kept apart.
            PendingIntent cancel = PendingIntent.getService(context, 0, cancelDownload, pendingIntentFlag);

            int notificationIconId = Helper.getNotificationIconId(context);
            // Create Notification.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NETWORK_NOTIFICATION_CHANNEL)
                    .setSmallIcon(notificationIconId)
                    .addAction(0, context.getString(R.string.wifi), settings)
                    .addAction(0, context.getString(R.string.cancel), cancel)
                    .setContentTitle(context.getString(R.string.app_name))
                    .setContentText(context.getString(R.string.enable_wifi_continue_download))
                    .setSound(alarmSound)
                    .setLights(Color.YELLOW, 1000, 1000)
                    .setDefaults(0)
                    .setWhen(0);

            mNotificationManager.notify(NETWORK_NOTIFICATION_ID, mBuilder.build());

        } catch (Exception e) {
        }
    }
}
