package com.garrilin.streannott.inside_game.announcement;

import android.content.Context;
import android.content.SharedPreferences;

import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.inside_game.model.Announcement;
import com.garrilin.streannott.util.constants.SharedPreferencesKeys;

/**
 * Keeps the last pushed announcement (its game's start time) in the inside-game preferences, so
 * screens opened later can still show it until the game starts.
 */
public class AnnouncementManager {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SharedPreferencesKeys.PREF_INSIDE_GAME, Context.MODE_PRIVATE);
    }

    public static void save(Announcement announcement, Context context) {
        prefs(context).edit().putLong(SharedPreferencesKeys.INSIDE_GAME_ANNOUNCEMENT_CACHE, announcement.getEventStartTime()).apply();
    }

    public static void clear() {
        prefs(AppController.getInstance()).edit().remove(SharedPreferencesKeys.INSIDE_GAME_ANNOUNCEMENT_CACHE).apply();
    }

    /**
     * The saved announcement, or null when there is none.
     */
    public static Announcement getEvent() {
        long start = prefs(AppController.getInstance()).getLong(SharedPreferencesKeys.INSIDE_GAME_ANNOUNCEMENT_CACHE, 0);
        return start > 0 ? new Announcement.Builder(start).build() : null;
    }

    /**
     * Whether an announcement is saved and its game has not started yet.
     */
    public static boolean shouldShowAnnouncement() {
        Announcement announcement = getEvent();
        return announcement != null && announcement.getEventStartTime() > System.currentTimeMillis();
    }
}
