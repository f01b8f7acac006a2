package d.d.d.y;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;

import d.d.d.y.d0.n0;
import d.d.d.y.f0.h_2;
import d.d.d.y.f0.l;
import d.d.d.y.f0.p.c_2;
import d.d.d.y.f0.p.j;
import d.d.d.y.f0.p.k;

import java.util.Collections;

/** Stand-in: Firestore's DocumentReference: a its key, b its FirebaseFirestore. */
public class g_2 {
    public final h_2 a;
    public final FirebaseFirestore b;

    public g_2(h_2 key, FirebaseFirestore firestore) {
        this.a = key;
        this.b = firestore;
    }

    /** collection(path): a sub-collection of this document */
    public CollectionReference a(String collectionPath) {
        return new CollectionReference(b, a.path + "/" + collectionPath);
    }

    /** update(field, value): a patch of that field that fails when the document does not exist */
    public d.d.b.b.m.h_2<Void> b(String field, Object value) {
        n0 accumulator = new n0(3);
        l data = b.f.a(Collections.singletonMap(field, value), accumulator.a());
        j patch = new j(a, data, new c_2(accumulator.b), k.exists, accumulator.c);
        return b.h.c(Collections.singletonList(patch));
    }
}
