package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/** Stand-in: Firebase Cloud Messaging; getToken succeeds with a fresh random registration token. */
public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        // New each call; Firebase keeps one token until it rotates.
        return Tasks.forResult(UUID.randomUUID().toString().replace("-", ""));
    }
}
