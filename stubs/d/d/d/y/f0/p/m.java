package d.d.d.y.f0.p;

import d.d.d.y.f0.h_2;
import d.d.d.y.f0.l;

import java.util.List;
import java.util.Map;

/** Stand-in: Firestore's SetMutation: the document becomes exactly the given data. */
public final class m extends e_2 {
    private final l data;

    public m(h_2 key, l data, k precondition, List<d_2> transforms) {
        super(key, precondition, transforms);
        this.data = data;
    }

    @Override
    protected l write(Map<String, Object> stored) {
        return new l(l.copyFields(data.fields));
    }
}
