/*
 * Declares a broadcast receiver and its action string; onReceive takes no action on any intent.
 */
package com.garrilin.streannott.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserOptionsReceiver extends BroadcastReceiver {

    public static final String ACTION_UPDATED_USER_OPTIONS =
            "com.garrilin.com.conduit.app_2932f271c0c840c3bbf7d13ed3202aaf.app.updated_user_options";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
