// Stand-in for the Firebase SDK class of the same name (not the real SDK): the documents directly
// in one collection of MemoryStore, in id order, or ordered by fields. As in Firestore, orderBy
// leaves out documents that lack the field.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Query {

    public enum Direction {
        ASCENDING, DESCENDING
    }

    final String path;
    private final List<String> orderFields;
    private final List<Direction> orderDirections;

    Query(String path) {
        this(path, new ArrayList<String>(), new ArrayList<Direction>());
    }

    private Query(String path, List<String> orderFields, List<Direction> orderDirections) {
        this.path = path;
        this.orderFields = orderFields;
        this.orderDirections = orderDirections;
    }

    public Query orderBy(String field, Direction direction) {
        List<String> fields = new ArrayList<>(orderFields);
        List<Direction> directions = new ArrayList<>(orderDirections);
        fields.add(field);
        directions.add(direction);
        return new Query(path, fields, directions);
    }

    public Task<QuerySnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    /** Called at once with the current result, then after each write into this collection. */
    public ListenerRegistration addSnapshotListener(final EventListener<QuerySnapshot> listener) {
        final MemoryStore.Watch watch = MemoryStore.watch(path, true, new Runnable() {
            @Override
            public void run() {
                listener.onEvent(snapshot(), null);
            }
        });
        return new ListenerRegistration() {
            @Override
            public void remove() {
                MemoryStore.unwatch(watch);
            }
        };
    }

    private QuerySnapshot snapshot() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : MemoryStore.readCollection(path).entrySet()) {
            QueryDocumentSnapshot doc = new QueryDocumentSnapshot(new DocumentReference(path + "/" + e.getKey()), e.getValue());
            boolean hasFields = true;
            for (String field : orderFields) {
                // A field holding null is dropped here just like a missing one, whereas Firestore
                // keeps such documents and sorts null before every other value.
                hasFields &= doc.get(field) != null;
            }
            if (hasFields) {
                found.add(doc);
            }
        }
        Collections.sort(found, new Comparator<QueryDocumentSnapshot>() {
            @Override
            public int compare(QueryDocumentSnapshot a, QueryDocumentSnapshot b) {
                for (int i = 0; i < orderFields.size(); i++) {
                    int result = compareValues(a.get(orderFields.get(i)), b.get(orderFields.get(i)));
                    if (result != 0) {
                        return orderDirections.get(i) == Direction.DESCENDING ? -result : result;
                    }
                }
                return 0;
            }
        });
        return new QuerySnapshot(found);
    }

    /** Values of different kinds order by kind: booleans, numbers, dates, strings, then others. */
    private static int compareValues(Object a, Object b) {
        int rankA = rank(a);
        int rankB = rank(b);
        if (rankA != rankB) {
            return rankA < rankB ? -1 : 1;
        }
        if (a instanceof Boolean) {
            return ((Boolean) a).compareTo((Boolean) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    /**
     * Lists, maps and any other values share one rank and compare by their string form, unlike
     * Firestore, which gives arrays and maps ranks of their own and compares them element by
     * element.
     */
    private static int rank(Object value) {
        if (value instanceof Boolean) {
            return 0;
        }
        if (value instanceof Number) {
            return 1;
        }
        if (value instanceof Date) {
            return 2;
        }
        return value instanceof String ? 3 : 4;
    }
}
