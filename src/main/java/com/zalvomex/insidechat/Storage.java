package com.zalvomex.insidechat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalvomex.insidechat.model.User;

/**
 * The inside chat's local store: how many messages of each user (by id) arrived while no chat
 * view was open.
 */
public class Storage {

    private static final String PREFS = "insideChatUnread";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Counts one more unread message from the user; a user without id is ignored.
     */
    public static void setUserUnreadMessages(Context context, User user) {
        if (user == null || TextUtils.isEmpty(user.getId())) {
            return;
        }
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt(user.getId(), prefs.getInt(user.getId(), 0) + 1).apply();
    }
}
