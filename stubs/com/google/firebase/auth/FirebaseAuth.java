package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import d.d.d.h_2;
import d.d.d.q.p;

import java.util.UUID;

/**
 * Stand-in: Firebase Auth, one per app start (a component of the default app). Anonymous sign-in
 * succeeds with a new user with a fresh random id, which becomes the current user f.
 */
public class FirebaseAuth {
    /** The signed-in user, null before sign-in. */
    public p f;

    public static FirebaseAuth getInstance() {
        return h_2.c().g.a(FirebaseAuth.class);
    }

    public Task<p> signInAnonymously() {
        p user = new p(UUID.randomUUID().toString().replace("-", ""));
        f = user;
        return Tasks.forResult(user);
    }
}
