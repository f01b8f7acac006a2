package com.google.firebase.firestore.model;

/** Stand-in: Firestore's DocumentKey, the slash-separated path of one document. */
public final class DocumentKey {
    public final String path;

    /**
     * Unchecked; Firestore requires an even segment count.
     */
    public DocumentKey(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path;
    }
}
