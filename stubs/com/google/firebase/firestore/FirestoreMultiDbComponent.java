package com.google.firebase.firestore;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.core.FirestoreClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in: the Firestore instance registry, one per app. Its fields are what
 * FirebaseFirestore.newInstance takes: the app, the application context, the client holding the
 * documents loaded at app start, and the data file they were loaded from.
 */
public class FirestoreMultiDbComponent {
    /** The instances made so far, by database name. */
    public final Map<String, FirebaseFirestore> instances = new HashMap<>();
    public final FirebaseApp app;
    public final Context context;
    public final FirestoreClient client;
    public final String dataFile;

    public FirestoreMultiDbComponent(FirebaseApp app, Context context, FirestoreClient client, String dataFile) {
        this.app = app;
        this.context = context;
        this.client = client;
        this.dataFile = dataFile;
    }
}
