package com.google.firebase.firestore;

import java.util.Map;

/** Stand-in: Firestore's DocumentSnapshot, a copy of one document's fields taken when queried. */
public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    public DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        // A dotted path is not split here, unlike Firestore.
        return data.get(field);
    }

    /** Null when the field is missing. */
    public Long getLong(String field) {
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
