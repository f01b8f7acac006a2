package com.google.firebase.firestore.model.mutation;

/**
 * Stand-in: Firestore's Precondition for a write: NONE is none; EXISTS makes the write fail when the
 * document is missing (what an update asks).
 */
public final class Precondition {
    public static final Precondition NONE = new Precondition(false);
    public static final Precondition EXISTS = new Precondition(true);

    public final boolean mustExist;

    private Precondition(boolean mustExist) {
        this.mustExist = mustExist;
    }
}
