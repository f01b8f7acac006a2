package d.d.d.y.f0.p;

import d.d.d.y.f0.j;

import java.util.Set;

/** Stand-in: Firestore's FieldMask, the field paths a patch writes. */
public final class c_2 {
    public final Set<j> a;

    public c_2(Set<j> paths) {
        this.a = paths;
    }
}
