package com.garrilin.streannott.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.garrilin.streannott.activity.MainLayoutActivity;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.util.constants.SharedPreferencesKeys;
import com.zalvomex.exo2player.ExoPlayerSingleton;

/**
 * Keeps the shared player going while its content plays outside a player screen, and takes the
 * app's commands for it:
 * "pauseVideo" (app went to the background), "resumeFromPause" (app came back),
 * "mainAction" / "resumeAfterLanguageChangedAction" (the app was opened again, possibly after a
 * language change: the main screen is shown and playback goes on), "close" and "forceCloseAction"
 * (playback ends and the service stops).
 */
public class FloatingPlayerService extends Service {

    public static final String ACTION_CLOSE = "close";
    public static final String ACTION_MAIN = "mainAction";
    public static final String ACTION_RESUME_AFTER_LANGUAGE_CHANGED = "resumeAfterLanguageChangedAction";
    public static final String ACTION_FORCE_CLOSE = "forceCloseAction";
    public static final String ACTION_RESUME_FROM_PAUSE = "resumeFromPause";
    public static final String ACTION_PAUSE = "pauseVideo";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            return START_NOT_STICKY;
        }
        switch (action) {
            case ACTION_PAUSE:
                setPlaying(false);
                break;
            case ACTION_RESUME_FROM_PAUSE:
                setPlaying(AppController.isFloatingPlaying);
                break;
            case ACTION_MAIN:
            case ACTION_RESUME_AFTER_LANGUAGE_CHANGED:
                Intent main = new Intent(this, MainLayoutActivity.class);
                main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(main);
                setPlaying(AppController.isFloatingPlaying);
                break;
            case ACTION_CLOSE:
            case ACTION_FORCE_CLOSE:
                close();
                break;
            default:
                break;
        }
        return START_NOT_STICKY;
    }

    private void setPlaying(boolean playing) {
        try {
            ExoPlayerSingleton.getInstance().getPlayer().setPlayWhenReady(playing);
        } catch (Exception e) {
            Logger.logError("FloatingPlayerService", e);
        }
    }

    private void close() {
        try {
            ExoPlayerSingleton.getInstance().getPlayer().stop();
        } catch (Exception e) {
            Logger.logError("FloatingPlayerService", e);
        }
        AppController.isFloatingPlaying = false;
        AppController.getInstance().getContentSharedPreferences().edit()
                .remove(SharedPreferencesKeys.FLOATING_PLAYER_CONTENT_ID)
                .remove(SharedPreferencesKeys.FLOATING_PLAYER_CONTENT_TYPE)
                .apply();
        stopSelf();
    }
}
