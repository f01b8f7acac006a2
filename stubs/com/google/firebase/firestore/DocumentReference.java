package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.core.UserData;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ObjectValue;
import com.google.firebase.firestore.model.mutation.FieldMask;
import com.google.firebase.firestore.model.mutation.PatchMutation;
import com.google.firebase.firestore.model.mutation.Precondition;

import java.util.Collections;

/** Stand-in: Firestore's DocumentReference. */
public class DocumentReference {
    public final DocumentKey key;
    public final FirebaseFirestore firestore;

    public DocumentReference(DocumentKey key, FirebaseFirestore firestore) {
        this.key = key;
        this.firestore = firestore;
    }

    /** A sub-collection of this document. */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, key.path + "/" + collectionPath);
    }

    /** A patch of that field that fails when the document does not exist. */
    public Task<Void> update(String field, Object value) {
        UserData.ParseAccumulator accumulator = new UserData.ParseAccumulator(UserData.Source.Update);
        // The field name is used whole, so a dotted name such as a.b becomes one top-level field,
        // whereas Firestore's update reads it as a nested field path.
        ObjectValue data = firestore.userDataReader.parseData(Collections.singletonMap(field, value), accumulator.rootContext());
        PatchMutation patch = new PatchMutation(key, data, new FieldMask(accumulator.fieldMask), Precondition.EXISTS,
                accumulator.fieldTransforms);
        return firestore.client.write(Collections.singletonList(patch));
    }
}
