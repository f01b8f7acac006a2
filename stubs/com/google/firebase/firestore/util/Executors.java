package com.google.firebase.firestore.util;

import java.util.concurrent.Executor;

/** Stand-in: Firestore's executors; DIRECT_EXECUTOR runs each callback at once on the calling thread. */
public final class Executors {
    public static final Executor DIRECT_EXECUTOR = Runnable::run;
}
