package com.google.firebase.firestore;

import android.content.Context;

import d.d.d.y.a0;
import d.d.d.y.d0.t;
import d.d.d.y.o;

import timber.log.Timber;

/**
 * Stand-in: Cloud Firestore. Its documents live in the client h, which the app loaded from the data
 * file at start; f reads the data of writes.
 */
public class FirebaseFirestore {
    public final a0 f = new a0();
    public final t h;

    private FirebaseFirestore(t client) {
        this.h = client;
    }

    /**
     * newInstance(context, app, client, database, registry, dataFile): the caller passes the
     * registry's fields; the stand-in needs only the client, and logs where its documents came from.
     */
    public static FirebaseFirestore b(Context context, d.d.d.h_2 app, t client, String database, o registry, String dataFile) {
        Timber.d("Firestore stand-in: database %s, documents from %s", database, dataFile);
        return new FirebaseFirestore(client);
    }

    /** collection(path) */
    public CollectionReference a(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
