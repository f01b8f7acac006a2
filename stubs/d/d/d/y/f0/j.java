package d.d.d.y.f0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in: Firestore's FieldPath, the path of a field inside a document, segment by segment. */
public final class j {
    public static final j EMPTY = new j(Collections.<String>emptyList());

    public final List<String> segments;

    public j(List<String> segments) {
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    public j child(String segment) {
        List<String> longer = new ArrayList<>(segments);
        longer.add(segment);
        return new j(longer);
    }

    /** isPrefixOf(other) */
    public boolean q(j other) {
        return other.segments.size() >= segments.size()
                && other.segments.subList(0, segments.size()).equals(segments);
    }

    /** canonicalString(): segments joined by dots, odd ones in backquotes */
    public String i() {
        StringBuilder out = new StringBuilder();
        for (String segment : segments) {
            if (out.length() > 0) {
                out.append('.');
            }
            if (segment.matches("[A-Za-z_][A-Za-z_0-9]*")) {
                out.append(segment);
            } else {
                out.append('`').append(segment.replace("\\", "\\\\").replace("`", "\\`")).append('`');
            }
        }
        return out.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof j && ((j) other).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return i();
    }
}
