package com.google.firebase.firestore.model.mutation;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.FieldPath;
import com.google.firebase.firestore.model.ObjectValue;

import java.util.List;
import java.util.Map;

/**
 * Stand-in: Firestore's PatchMutation: each field in the mask takes its value from the data, or is
 * removed when the data lacks it; other stored fields stay.
 */
public final class PatchMutation extends Mutation {
    private final ObjectValue data;
    private final FieldMask mask;

    public PatchMutation(DocumentKey key, ObjectValue data, FieldMask mask, Precondition precondition, List<FieldTransform> transforms) {
        super(key, precondition, transforms);
        this.data = data;
        this.mask = mask;
    }

    @Override
    protected ObjectValue write(Map<String, Object> stored) {
        ObjectValue document = new ObjectValue(ObjectValue.copyFields(stored));
        for (FieldPath path : mask.mask) {
            if (data.has(path)) {
                document.set(path, ObjectValue.copy(data.get(path)));
            } else {
                document.delete(path);
            }
        }
        return document;
    }
}
