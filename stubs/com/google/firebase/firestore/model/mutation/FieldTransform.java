package com.google.firebase.firestore.model.mutation;

import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.model.FieldPath;
import com.google.firebase.firestore.model.ObjectValue;

/** Stand-in: Firestore's FieldTransform: an increment of the field at fieldPath. */
public final class FieldTransform {
    public final FieldPath fieldPath;
    /**
     * Only increments here; Firestore's FieldTransform holds any TransformOperation, such as a
     * server timestamp.
     */
    public final FieldValue increment;

    public FieldTransform(FieldPath path, FieldValue increment) {
        this.fieldPath = path;
        this.increment = increment;
    }

    public void apply(ObjectValue document) {
        document.set(fieldPath, increment.apply(document.get(fieldPath)));
    }
}
