package d.d.d.y;

import java.util.Map;

/** Stand-in: Firestore's DocumentSnapshot, a copy of one document's fields taken when queried. */
public class u {
    private final String id;
    private final Map<String, Object> data;

    public u(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    /** getId() */
    public String d() {
        return id;
    }

    /** getData() */
    public Map<String, Object> f() {
        return data;
    }

    /** get(field) */
    public Object b(String field) {
        return data.get(field);
    }

    /** getLong(field): null when the field is missing */
    public Long e(String field) {
        Object value = data.get(field);
        if (value == null) {
            return null;
        }
        if (!(value instanceof Number)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.Number");
        }
        return ((Number) value).longValue();
    }
}
