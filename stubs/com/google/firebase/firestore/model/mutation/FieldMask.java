package com.google.firebase.firestore.model.mutation;

import com.google.firebase.firestore.model.FieldPath;

import java.util.Set;

/** Stand-in: Firestore's FieldMask, the field paths a patch writes. */
public final class FieldMask {
    public final Set<FieldPath> mask;

    public FieldMask(Set<FieldPath> paths) {
        this.mask = paths;
    }
}
