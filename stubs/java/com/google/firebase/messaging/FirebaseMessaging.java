// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), not the real one: the
// real one needs an initialised FirebaseApp with project keys and Google's servers. getToken gives a
// random token made once per process; no message ever arrives from outside.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Base64;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String mToken;

    private FirebaseMessaging() {
        byte[] bytes = new byte[96];
        new SecureRandom().nextBytes(bytes);
        mToken = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    @NonNull
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<String> getToken() {
        return Tasks.forResult(mToken);
    }
}
