package d.d.d.y.f0.p;

import d.d.d.y.f0.h_2;
import d.d.d.y.f0.l;

import java.util.List;
import java.util.Map;

/**
 * Stand-in: Firestore's PatchMutation: each field in the mask takes its value from the data, or is
 * removed when the data lacks it; other stored fields stay.
 */
public final class j extends e_2 {
    private final l data;
    private final c_2 mask;

    public j(h_2 key, l data, c_2 mask, k precondition, List<d_2> transforms) {
        super(key, precondition, transforms);
        this.data = data;
        this.mask = mask;
    }

    @Override
    protected l write(Map<String, Object> stored) {
        l document = new l(l.copyFields(stored));
        for (d.d.d.y.f0.j path : mask.a) {
            if (data.has(path)) {
                document.set(path, l.copy(data.get(path)));
            } else {
                document.delete(path);
            }
        }
        return document;
    }
}
