package d.d.d.y.d0;

import d.d.d.y.f0.j;
import d.d.d.y.f0.p.d_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in: Firestore's ParseAccumulator: while the data reader reads a write's data it collects
 * here the field paths written (b) and the field transforms (c).
 */
public class n0 {
    public final Set<j> b = new LinkedHashSet<>();
    public final List<d_2> c = new ArrayList<>();

    /** source: 1 set, 2 merge set, 3 update; all three collect the same way here. */
    public n0(int source) {
    }

    /** rootContext() */
    public ParseContext a() {
        return new ParseContext(this, j.EMPTY);
    }

    /** Where in the document the reader is; what it finds there goes to the accumulator. */
    public static final class ParseContext {
        private final n0 accumulator;
        private final j path;

        private ParseContext(n0 accumulator, j path) {
            this.accumulator = accumulator;
            this.path = path;
        }

        public ParseContext child(String field) {
            return new ParseContext(accumulator, path.child(field));
        }

        public void addField() {
            accumulator.b.add(path);
        }

        public void addTransform(d.d.d.y.l.d_2 increment) {
            accumulator.c.add(new d_2(path, increment));
        }
    }
}
