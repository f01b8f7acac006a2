package com.google.firebase.firestore;

import com.google.firebase.firestore.model.mutation.FieldMask;

/** Stand-in: Firestore's SetOptions; OVERWRITE is the default, a write that replaces the whole document. */
public final class SetOptions {
    public static final SetOptions OVERWRITE = new SetOptions(false, null);

    public final boolean merge;
    /** The fields to merge, or null. */
    public final FieldMask fieldMask;

    private SetOptions(boolean merge, FieldMask fieldMask) {
        this.merge = merge;
        this.fieldMask = fieldMask;
    }
}
