// Part of the stand-in for the Firebase Firestore SDK (not the real SDK; the SDK has no class of
// this name): the in-memory store behind FirebaseFirestore. Documents are kept by path
// ("col/doc/sub/doc2") as nested maps; numbers are kept as Long or Double, objects as maps of
// their fields. Writes are seen at once; listeners are called on the main looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps every document in static maps for as long as the process lives, with no server, local
 * cache or persistence, unlike Firestore; only reset() empties it.
 */
final class MemoryStore {

    private static final TreeMap<String, Map<String, Object>> DOCS = new TreeMap<>();
    private static final List<Watch> WATCHES = new ArrayList<>();

    /** A snapshot listener: path is a document path, or a collection path when query is set. */
    static final class Watch {
        final String path;
        final boolean query;
        final Runnable fire;

        Watch(String path, boolean query, Runnable fire) {
            this.path = path;
            this.query = query;
            this.fire = fire;
        }
    }

    private MemoryStore() {
    }

    static synchronized Map<String, Object> read(String path) {
        Map<String, Object> doc = DOCS.get(path);
        return doc == null ? null : copyMap(doc);
    }

    /** Ids and copies of the documents directly in a collection, in id order. */
    static synchronized Map<String, Map<String, Object>> readCollection(String collectionPath) {
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : DOCS.subMap(prefix, prefix + '\uffff').entrySet()) {
            String id = e.getKey().substring(prefix.length());
            if (id.indexOf('/') < 0) {
                result.put(id, copyMap(e.getValue()));
            }
        }
        return result;
    }

    /** Delete markers need merge: a plain set with one fails, as in Firestore. */
    static void set(String path, Object data, boolean merge) {
        synchronized (MemoryStore.class) {
            Map<String, Object> incoming = toMap(data);
            if (!merge && hasDelete(incoming)) {
                throw new IllegalArgumentException("FieldValue.delete() can only be used with update() and set() with SetOptions.merge()");
            }
            Map<String, Object> doc = DOCS.get(path);
            if (merge && doc != null) {
                mergeInto(doc, incoming);
            } else {
                doc = new LinkedHashMap<>();
                mergeInto(doc, incoming);
                DOCS.put(path, doc);
            }
        }
        changed(path);
    }

    /**
     * field is a dotted path ("a.b.c"); returns false when the document does not exist. A delete
     * under a missing parent changes nothing.
     */
    static boolean update(String path, String field, Object value) {
        synchronized (MemoryStore.class) {
            Map<String, Object> doc = DOCS.get(path);
            if (doc == null) {
                return false;
            }
            String[] parts = field.split("\\.");
            Map<String, Object> target = doc;
            for (int i = 0; i < parts.length - 1; i++) {
                Object next = target.get(parts[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    // A delete under a missing parent works on a detached map: nothing changes.
                    if (!(value instanceof FieldValue)) {
                        target.put(parts[i], next);
                    }
                }
                target = (Map<String, Object>) next;
            }
            String last = parts[parts.length - 1];
            if (value instanceof FieldValue) {
                target.remove(last);
            } else {
                target.put(last, withoutDeletes(normalize(value)));
            }
        }
        changed(path);
        return true;
    }

    static Watch watch(String path, boolean query, Runnable fire) {
        Watch watch = new Watch(path, query, fire);
        synchronized (MemoryStore.class) {
            WATCHES.add(watch);
        }
        post(watch);
        return watch;
    }

    static synchronized void unwatch(Watch watch) {
        WATCHES.remove(watch);
    }

    static synchronized void reset() {
        DOCS.clear();
        WATCHES.clear();
    }

    private static void changed(String path) {
        String parent = path.substring(0, Math.max(path.lastIndexOf('/'), 0));
        List<Watch> hit = new ArrayList<>();
        synchronized (MemoryStore.class) {
            for (Watch watch : WATCHES) {
                if (watch.query ? watch.path.equals(parent) : watch.path.equals(path)) {
                    hit.add(watch);
                }
            }
        }
        for (Watch watch : hit) {
            post(watch);
        }
    }

    private static void post(final Watch watch) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (MemoryStore.class) {
                    if (!WATCHES.contains(watch)) {
                        return;
                    }
                }
                watch.fire.run();
            }
        });
    }

    private static void mergeInto(Map<String, Object> target, Map<String, Object> incoming) {
        for (Map.Entry<String, Object> e : incoming.entrySet()) {
            Object value = e.getValue();
            Object old = target.get(e.getKey());
            if (value instanceof FieldValue) {
                target.remove(e.getKey());
            } else if (value instanceof Map && old instanceof Map) {
                mergeInto((Map<String, Object>) old, (Map<String, Object>) value);
            } else {
                target.put(e.getKey(), withoutDeletes(value));
            }
        }
    }

    private static boolean hasDelete(Object value) {
        if (value instanceof Map) {
            for (Object v : ((Map<?, ?>) value).values()) {
                if (hasDelete(v)) {
                    return true;
                }
            }
        }
        return value instanceof FieldValue;
    }

    /** FieldValue.delete() inside a value that replaces a field leaves that key out. */
    private static Object withoutDeletes(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            mergeInto(map, (Map<String, Object>) value);
            return map;
        }
        return value;
    }

    static Map<String, Object> copyMap(Map<String, Object> map) {
        return (Map<String, Object>) normalize(map);
    }

    static Map<String, Object> toMap(Object data) {
        Object value = normalize(data);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid document data: " + data);
        }
        return (Map<String, Object>) value;
    }

    /** A stored copy: whole numbers as Long, others as Double, maps, lists and objects copied. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof FieldValue) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // Dates stay java.util.Date whatever FirebaseFirestoreSettings says, whereas the SDK
        // returns Timestamp for them once timestampsInSnapshotsEnabled is true.
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(e.getKey()), normalize(e.getValue()));
            }
            return map;
        }
        if (value instanceof Iterable) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Iterable<?>) value) {
                list.add(normalize(item));
            }
            return list;
        }
        if (value instanceof Object[]) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Object[]) value) {
                list.add(normalize(item));
            }
            return list;
        }
        // Other objects are read field by field through reflection, private fields included, with
        // a subclass field winning over a superclass field of the same name; the SDK's mapper
        // instead works from public getters and public fields.
        Map<String, Object> map = new LinkedHashMap<>();
        for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    map.put(field.getName(), normalize(field.get(value)));
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return map;
    }
}
