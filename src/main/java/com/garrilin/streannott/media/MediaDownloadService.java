package com.garrilin.streannott.media;

import android.app.Notification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.garrilin.streannott.R;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.util.Helper;

import java.util.List;

/**
 * Runs the app's downloads (the app's DownloadManager) in the foreground with a progress
 * notification. The DownloadService actions do the work: add, remove, pause, resume, and
 * REMOVE_ALL_DOWNLOADS, which the Wi-Fi notice's Cancel sends. No scheduler restarts downloads
 * while the app is not running.
 */
public class MediaDownloadService extends DownloadService {

    private static final int FOREGROUND_NOTIFICATION_ID = 4711;
    private static final String CHANNEL_ID = "download_channel";

    public MediaDownloadService() {
        super(FOREGROUND_NOTIFICATION_ID, DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL, CHANNEL_ID, R.string.app_name, 0);
    }

    @NonNull
    @Override
    protected DownloadManager getDownloadManager() {
        return AppController.getInstance().getDownloadManager();
    }

    @Nullable
    @Override
    protected Scheduler getScheduler() {
        return null;
    }

    @NonNull
    @Override
    protected Notification getForegroundNotification(@NonNull List<Download> downloads) {
        return new DownloadNotificationHelper(this, CHANNEL_ID)
                .buildProgressNotification(this, Helper.getNotificationIconId(this), null, null, downloads);
    }
}
