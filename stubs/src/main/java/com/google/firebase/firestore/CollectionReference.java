// Stand-in for the Firebase SDK class of the same name (not the real SDK).
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(String path) {
        super(path);
    }

    public DocumentReference document(String documentPath) {
        // No path check here; Firestore throws unless the result is a document path.
        return new DocumentReference(path + "/" + documentPath);
    }
}
