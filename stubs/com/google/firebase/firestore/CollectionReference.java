package com.google.firebase.firestore;

import java.util.Collections;

import com.google.firebase.firestore.model.DocumentKey;

/** Stand-in: a Firestore CollectionReference, a query of all its documents ordered by id. */
public class CollectionReference extends Query {
    public CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, Collections.<String>emptyList());
    }

    public DocumentReference document(String documentId) {
        return new DocumentReference(new DocumentKey(path + "/" + documentId), firestore);
    }
}
