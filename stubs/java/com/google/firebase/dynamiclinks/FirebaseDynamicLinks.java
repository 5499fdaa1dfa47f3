// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), not the real one: no
// registry here serves it. No link service is reached: getDynamicLink finds no dynamic link (null).
package com.google.firebase.dynamiclinks;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    @NonNull
    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<PendingDynamicLinkData> getDynamicLink(@Nullable Intent intent) {
        return Tasks.forResult(null);
    }
}
