// Stand-in for the Firebase SDK class of the same name (not the real SDK): a path into MemoryStore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {

    private final String path;

    DocumentReference(String path) {
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(path + "/" + collectionPath);
    }

    public Task<DocumentSnapshot> get() {
        // The task is already complete when returned; Firestore's get() completes later, after the
        // read.
        return Tasks.forResult(snapshot());
    }

    public Task<Void> set(Object data) {
        MemoryStore.set(path, data, false);
        return Tasks.forResult(null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        MemoryStore.set(path, data, true);
        return Tasks.forResult(null);
    }

    /** field may be a dotted path ("a.b.c"); the document must exist. */
    public Task<Void> update(String field, Object value) {
        if (!MemoryStore.update(path, field, value)) {
            return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path));
        }
        return Tasks.forResult(null);
    }

    /** Called at once with the current state, then after each write to this document. */
    public ListenerRegistration addSnapshotListener(final EventListener<DocumentSnapshot> listener) {
        final MemoryStore.Watch watch = MemoryStore.watch(path, false, new Runnable() {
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

    private DocumentSnapshot snapshot() {
        return new DocumentSnapshot(this, MemoryStore.read(path));
    }
}
