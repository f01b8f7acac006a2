package d.d.d.y;

import d.d.d.y.f0.p.c_2;

/** Stand-in: Firestore's SetOptions; a is the default, a write that replaces the whole document. */
public final class x {
    public static final x a = new x(false, null);

    /** merge */
    public final boolean b;
    /** the fields to merge, or null */
    public final c_2 c;

    private x(boolean merge, c_2 fieldMask) {
        this.b = merge;
        this.c = fieldMask;
    }
}
