package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.model.ObjectValue;
import com.google.firebase.firestore.model.mutation.Mutation;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Stand-in: the Firestore client. It holds every document in memory by path, loaded from the JSON
 * data file (keys: document paths, values: their fields); queries read them and writes change them.
 */
public class FirestoreClient {
    private final Map<String, Map<String, Object>> documents = new TreeMap<>();
    /** Set when the data file can't be read: the store is then out of reach, and reads and writes fail. */
    public Exception unavailable;

    /** A client holding the file's documents; a missing or bad file is logged and leaves it unavailable. */
    public static FirestoreClient load(String file) {
        FirestoreClient client = new FirestoreClient();
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            Iterator<String> paths = json.keys();
            while (paths.hasNext()) {
                String path = paths.next();
                Object fields = json.get(path);
                if (!(fields instanceof JSONObject) || path.split("/").length % 2 != 0) {
                    Timber.e("Firestore stand-in: skipping %s, not a document path with an object of fields", path);
                    continue;
                }
                client.documents.put(path, readJson((JSONObject) fields));
            }
            Timber.d("Firestore stand-in: %d documents loaded from %s", client.documents.size(), file);
        } catch (IOException | JSONException e) {
            client.documents.clear();
            client.unavailable = new FirebaseException("UNAVAILABLE: cannot load " + file + ": " + e);
            Timber.e("Firestore stand-in: cannot load %s (%s), the store is unavailable", file, e);
        }
        return client;
    }

    private static Map<String, Object> readJson(JSONObject object) throws JSONException {
        Map<String, Object> map = new TreeMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, readJsonValue(object.get(key)));
        }
        return map;
    }

    private static Object readJsonValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return readJson((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(readJsonValue(array.get(i)));
            }
            return list;
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        return value;
    }

    /** Applies them all, or none when one finds its document missing but needed. */
    public synchronized Task<Void> write(List<Mutation> mutations) {
        if (unavailable != null) {
            return Tasks.<Void>forException(unavailable);
        }
        Map<String, Map<String, Object>> written = new HashMap<>();
        for (Mutation mutation : mutations) {
            String path = mutation.key.path;
            Map<String, Object> stored = written.containsKey(path) ? written.get(path) : documents.get(path);
            if (stored == null && mutation.precondition.mustExist) {
                return Tasks.<Void>forException(new FirebaseException("NOT_FOUND: No document to update: " + path));
            }
            written.put(path, mutation.apply(stored).fields);
        }
        // The change takes effect in memory and the task is already complete, whereas Firestore's
        // client completes a write's task only once the backend acknowledges it.
        documents.putAll(written);
        Timber.d("Firestore stand-in: wrote %s", written.keySet());
        return Tasks.<Void>forResult(null);
    }

    /**
     * The documents right below the collection path, as snapshots, ordered by the given fields
     * (those lacking one are left out), then by id.
     */
    public synchronized List<DocumentSnapshot> query(String collectionPath, final List<String> orderBy) {
        String prefix = collectionPath + "/";
        List<DocumentSnapshot> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String path = entry.getKey();
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0
                    && entry.getValue().keySet().containsAll(orderBy)) {
                found.add(new DocumentSnapshot(path.substring(prefix.length()), ObjectValue.copyFields(entry.getValue())));
            }
        }
        found.sort((x, y) -> {
            for (String field : orderBy) {
                int order = compare(x.get(field), y.get(field));
                if (order != 0) {
                    return order;
                }
            }
            return x.getId().compareTo(y.getId());
        });
        return found;
    }

    /** Firestore's order of values: null, booleans, numbers, strings, then anything else. */
    private static int compare(Object x, Object y) {
        int order = Integer.compare(rank(x), rank(y));
        if (order != 0 || x == null) {
            return order;
        }
        if (x instanceof Boolean) {
            return ((Boolean) x).compareTo((Boolean) y);
        }
        if (x instanceof Long && y instanceof Long) {
            return ((Long) x).compareTo((Long) y);
        }
        if (x instanceof Number) {
            // NaN sorts after every other number here, as Double.compare does, whereas Firestore
            // puts NaN before all other numbers.
            return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
        }
        if (x instanceof String) {
            // Strings compare by UTF-16 code units, whereas Firestore orders them by their UTF-8
            // bytes, which can differ for characters outside the Basic Multilingual Plane.
            return ((String) x).compareTo((String) y);
        }
        // Values of any other type, lists and maps included, tie here, so the next orderBy field
        // or the id decides; Firestore instead ranks such values by type and compares their
        // contents.
        return 0;
    }

    private static int rank(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Number) {
            return 2;
        }
        return value instanceof String ? 3 : 4;
    }
}
