package com.garrilin.streannott.inside_game.announcement;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.garrilin.streannott.util.Helper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Counts down to an announced inside game and tells the bound screens to show the overlay, tick
 * its timer and hide it when the announcement is gone.
 */
public class InsideGameOverlayService extends Service {

    private final IBinder mBinder = new LocalBinder();
    private final List<InsideGameOverlayServiceCallback> callbacks = new LinkedList<>();
    private InsideGameOverlayBroadcastReceiver mReceiver;
    private CountDownTimer mTimer;
    private boolean announcementReceived;

    public class LocalBinder extends Binder {
        public InsideGameOverlayService getService() {
            return InsideGameOverlayService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mReceiver = new InsideGameOverlayBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter(InsideGameOverlayBroadcastReceiver.ACTION_SHOW_INSIDE_GAME_OVERLAY);
        // Not exported: only the app's own broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        cancelTimer();
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    public void addCallback(InsideGameOverlayServiceCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(InsideGameOverlayServiceCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Whether an announcement is being counted down.
     */
    public boolean isAnnouncementReceived() {
        return announcementReceived;
    }

    /**
     * Shows the overlay and counts down to startTime (epoch millis); a start already passed
     * removes the announcement.
     */
    void onAnnouncement(long startTime) {
        cancelTimer();
        long left = startTime - System.currentTimeMillis();
        if (left <= 0) {
            removeAnnouncement();
            return;
        }
        announcementReceived = true;
        for (InsideGameOverlayServiceCallback callback : new ArrayList<>(callbacks)) {
            callback.showOverlay();
        }
        mTimer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String text = Helper.transformTimeCounter(InsideGameOverlayService.this, millisUntilFinished);
                for (InsideGameOverlayServiceCallback callback : new ArrayList<>(callbacks)) {
                    callback.onTimerTick(text);
                }
            }

            @Override
            public void onFinish() {
                removeAnnouncement();
            }
        }.start();
    }

    /**
     * Forgets the announcement (saved one included) and hides the overlay everywhere.
     */
    public void removeAnnouncement() {
        cancelTimer();
        announcementReceived = false;
        AnnouncementManager.clear();
        for (InsideGameOverlayServiceCallback callback : new ArrayList<>(callbacks)) {
            callback.onGameCanceled();
        }
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }
}
