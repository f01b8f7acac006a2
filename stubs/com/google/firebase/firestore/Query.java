package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in: a Firestore query: the documents right below a collection path, in orderBy order. */
public class Query {
    public final FirebaseFirestore firestore;
    public final String path;
    public final List<String> orderBy;

    Query(FirebaseFirestore firestore, String path, List<String> orderBy) {
        this.firestore = firestore;
        this.path = path;
        this.orderBy = orderBy;
    }

    /** Ascending. */
    public Query orderBy(String field) {
        List<String> fields = new ArrayList<>(orderBy);
        fields.add(field);
        return new Query(firestore, path, Collections.unmodifiableList(fields));
    }

    /** The documents as they are now; fails while the store is unavailable. */
    public Task<QuerySnapshot> get() {
        if (firestore.client.unavailable != null) {
            return Tasks.forException(firestore.client.unavailable);
        }
        // Already complete when returned, unlike Firestore, whose get completes later.
        return Tasks.forResult(new QuerySnapshot(firestore.client.query(path, orderBy)));
    }
}
