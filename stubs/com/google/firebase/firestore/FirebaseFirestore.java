package com.google.firebase.firestore;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.core.FirestoreClient;

import timber.log.Timber;

/**
 * Stand-in: Cloud Firestore. Its documents live in the client, which the app loaded from the data
 * file at start; the userDataReader reads the data of writes.
 */
public class FirebaseFirestore {
    public final UserDataReader userDataReader = new UserDataReader();
    public final FirestoreClient client;

    private FirebaseFirestore(FirestoreClient client) {
        this.client = client;
    }

    /**
     * The caller passes the registry's fields; the stand-in needs only the client, and logs where
     * its documents came from.
     */
    public static FirebaseFirestore newInstance(Context context, FirebaseApp app, FirestoreClient client, String database,
                                                FirestoreMultiDbComponent registry, String dataFile) {
        Timber.d("Firestore stand-in: database %s, documents from %s", database, dataFile);
        return new FirebaseFirestore(client);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
