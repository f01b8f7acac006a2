package com.google.firebase.firestore;

import java.util.Iterator;
import java.util.List;

/** Stand-in: Firestore's QuerySnapshot, the documents a query found, in query order. */
public class QuerySnapshot implements Iterable<DocumentSnapshot> {
    private final List<DocumentSnapshot> documents;

    public QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    @Override
    public Iterator<DocumentSnapshot> iterator() {
        return documents.iterator();
    }
}
