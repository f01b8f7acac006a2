package d.d.d.y.f0.p;

import d.d.d.y.f0.h_2;
import d.d.d.y.f0.l;

import java.util.List;
import java.util.Map;

/** Stand-in: Firestore's Mutation, one write to the document at key, followed by its field transforms. */
public abstract class e_2 {
    public final h_2 key;
    public final k precondition;
    public final List<d_2> transforms;

    protected e_2(h_2 key, k precondition, List<d_2> transforms) {
        this.key = key;
        this.precondition = precondition;
        this.transforms = transforms;
    }

    /** The document after this write, given the stored one (null when there is none). */
    public l apply(Map<String, Object> stored) {
        l document = write(stored);
        for (d_2 transform : transforms) {
            transform.apply(document);
        }
        return document;
    }

    protected abstract l write(Map<String, Object> stored);
}
