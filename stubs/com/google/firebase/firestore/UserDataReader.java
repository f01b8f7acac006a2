package com.google.firebase.firestore;

import com.google.firebase.firestore.core.UserData;
import com.google.firebase.firestore.model.ObjectValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in: Firestore's UserDataReader. It turns the caller's map into stored values (whole numbers
 * as Long, decimals as Double) and records in the parse context each field path written and each
 * increment, which becomes a field transform instead of a value.
 */
public class UserDataReader {
    public ObjectValue parseData(Map<String, Object> data, UserData.ParseContext context) {
        return new ObjectValue(readMap(data, context));
    }

    private Map<String, Object> readMap(Map<?, ?> data, UserData.ParseContext context) {
        Map<String, Object> fields = new TreeMap<>();
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            String key = String.valueOf(entry.getKey());
            UserData.ParseContext child = context.child(key);
            Object value = entry.getValue();
            if (value instanceof FieldValue) {
                child.addTransform((FieldValue) value);
            } else if (value instanceof Map && !((Map<?, ?>) value).isEmpty()) {
                fields.put(key, readMap((Map<?, ?>) value, child));
            } else {
                fields.put(key, readValue(value));
                child.addField();
            }
        }
        return fields;
    }

    private Object readValue(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), readValue(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(readValue(item));
            }
            return list;
        }
        // Any other value, custom objects included, is stored as given, whereas Firestore's reader
        // turns plain objects into maps and rejects unsupported types.
        return value;
    }
}
