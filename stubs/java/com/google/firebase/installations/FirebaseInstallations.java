// Stand-in for Firebase Installations (com.google.firebase:firebase-installations), not the real one: the
// real one needs an initialised FirebaseApp with project keys. getId gives a random id made once per
// process; nothing is registered anywhere.
package com.google.firebase.installations;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();
    private final String mId = UUID.randomUUID().toString().replace("-", "");

    @NonNull
    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<String> getId() {
        return Tasks.forResult(mId);
    }
}
