package com.google.firebase.firestore.model.mutation;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ObjectValue;

import java.util.List;
import java.util.Map;

/** Stand-in: Firestore's SetMutation: the document becomes exactly the given data. */
public final class SetMutation extends Mutation {
    private final ObjectValue data;

    public SetMutation(DocumentKey key, ObjectValue data, Precondition precondition, List<FieldTransform> transforms) {
        super(key, precondition, transforms);
        this.data = data;
    }

    @Override
    protected ObjectValue write(Map<String, Object> stored) {
        return new ObjectValue(ObjectValue.copyFields(data.fields));
    }
}
