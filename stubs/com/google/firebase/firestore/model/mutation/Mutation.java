package com.google.firebase.firestore.model.mutation;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ObjectValue;

import java.util.List;
import java.util.Map;

/** Stand-in: Firestore's Mutation, one write to the document at key, followed by its field transforms. */
public abstract class Mutation {
    public final DocumentKey key;
    public final Precondition precondition;
    public final List<FieldTransform> transforms;

    protected Mutation(DocumentKey key, Precondition precondition, List<FieldTransform> transforms) {
        this.key = key;
        this.precondition = precondition;
        this.transforms = transforms;
    }

    /** The document after this write, given the stored one (null when there is none). */
    public ObjectValue apply(Map<String, Object> stored) {
        ObjectValue document = write(stored);
        for (FieldTransform transform : transforms) {
            transform.apply(document);
        }
        return document;
    }

    protected abstract ObjectValue write(Map<String, Object> stored);
}
