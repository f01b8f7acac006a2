package d.d.d.y.d0;

import d.d.d.y.f0.l;
import d.d.d.y.f0.p.c_2;
import d.d.d.y.f0.p.d_2;

import java.util.List;

/** Stand-in: Firestore's parsed write data: a the fields, b the field mask (null for a full set), c the transforms. */
public final class p0 {
    public final l a;
    public final c_2 b;
    public final List<d_2> c;

    public p0(l data, c_2 fieldMask, List<d_2> transforms) {
        this.a = data;
        this.b = fieldMask;
        this.c = transforms;
    }
}
