package com.google.firebase.firestore;

import com.google.android.gms.tasks.Tasks;

import d.d.b.b.m.e0;
import d.d.b.b.m.h_2;
import d.d.d.y.v;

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

    /** orderBy(field), ascending */
    public Query b(String field) {
        List<String> fields = new ArrayList<>(orderBy);
        fields.add(field);
        return new Query(firestore, path, Collections.unmodifiableList(fields));
    }

    /** get(): the documents as they are now; fails while the store is unavailable */
    public h_2<v> a() {
        if (firestore.h.unavailable != null) {
            return new e0<>(Tasks.<v>forException(firestore.h.unavailable));
        }
        return new e0<>(Tasks.forResult(new v(firestore.h.query(path, orderBy))));
    }
}
