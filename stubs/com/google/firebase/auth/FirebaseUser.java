package com.google.firebase.auth;

/** Stand-in: FirebaseUser, an anonymous user known by its random id. */
public class FirebaseUser {
    public final String uid;

    public FirebaseUser(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "FirebaseUser(uid=" + uid + ", anonymous)";
    }
}
