package d.d.d.y.f0.p;

import d.d.d.y.f0.j;
import d.d.d.y.f0.l;

/** Stand-in: Firestore's FieldTransform: an increment of the field at path a. */
public final class d_2 {
    public final j a;
    public final d.d.d.y.l.d_2 increment;

    public d_2(j path, d.d.d.y.l.d_2 increment) {
        this.a = path;
        this.increment = increment;
    }

    public void apply(l document) {
        document.set(a, increment.apply(document.get(a)));
    }
}
