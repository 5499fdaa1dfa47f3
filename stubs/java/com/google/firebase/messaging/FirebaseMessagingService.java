// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, not the real one: a plain
// android.app.Service whose callbacks do nothing by themselves. Nothing delivers messages to it; a
// caller (a test) drives onMessageReceived / onNewToken directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(@NonNull RemoteMessage message) {
    }

    public void onNewToken(@NonNull String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
