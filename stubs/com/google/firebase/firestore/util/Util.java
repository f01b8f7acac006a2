package com.google.firebase.firestore.util;

import com.google.android.gms.tasks.Continuation;

/** Stand-in: Firestore's utilities, here the void transformer. */
public final class Util {
    private static final Continuation<Void, Void> VOID_ERROR_TRANSFORMER = task -> {
        if (task.getException() != null) {
            throw task.getException();
        }
        return null;
    };

    /** Passes a write's failure on and makes its success a Void result. */
    public static Continuation<Void, Void> voidErrorTransformer() {
        return VOID_ERROR_TRANSFORMER;
    }
}
