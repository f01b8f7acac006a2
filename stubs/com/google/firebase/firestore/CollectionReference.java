package com.google.firebase.firestore;

import d.d.d.y.f0.h_2;
import d.d.d.y.g_2;

import java.util.Collections;

/** Stand-in: a Firestore CollectionReference, a query of all its documents ordered by id. */
public class CollectionReference extends Query {
    public CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, Collections.<String>emptyList());
    }

    /** document(id) */
    public g_2 f(String documentId) {
        return new g_2(new h_2(path + "/" + documentId), firestore);
    }
}
