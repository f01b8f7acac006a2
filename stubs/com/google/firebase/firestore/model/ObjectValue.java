package com.google.firebase.firestore.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Stand-in: Firestore's ObjectValue, a document's fields as plain Java values (maps nest). */
public class ObjectValue {
    /**
     * Fields are plain Java maps and values here, with missing parents made as TreeMaps, while
     * Firestore's ObjectValue holds them as protobuf Value messages.
     */
    public final Map<String, Object> fields;

    public ObjectValue(Map<String, Object> fields) {
        this.fields = fields;
    }

    public boolean has(FieldPath path) {
        Map<String, Object> parent = parent(path, false);
        return parent != null && parent.containsKey(last(path));
    }

    public Object get(FieldPath path) {
        Map<String, Object> parent = parent(path, false);
        return parent == null ? null : parent.get(last(path));
    }

    public void set(FieldPath path, Object value) {
        parent(path, true).put(last(path), value);
    }

    public void delete(FieldPath path) {
        Map<String, Object> parent = parent(path, false);
        if (parent != null) {
            parent.remove(last(path));
        }
    }

    private static String last(FieldPath path) {
        return path.segments.get(path.segments.size() - 1);
    }

    /** The map holding the path's last field; with create, missing or non-map parents become maps. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> parent(FieldPath path, boolean create) {
        Map<String, Object> map = fields;
        for (String segment : path.segments.subList(0, path.segments.size() - 1)) {
            Object child = map.get(segment);
            if (!(child instanceof Map)) {
                if (!create) {
                    return null;
                }
                child = new TreeMap<String, Object>();
                map.put(segment, child);
            }
            map = (Map<String, Object>) child;
        }
        return map;
    }

    /** A deep copy of a value: maps and lists are copied, other values shared. */
    public static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, Object> copyFields(Map<String, Object> fields) {
        return fields == null ? new TreeMap<String, Object>() : (Map<String, Object>) copy(fields);
    }
}
