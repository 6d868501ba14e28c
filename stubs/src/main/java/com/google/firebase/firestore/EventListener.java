// Stand-in for the Firebase SDK interface of the same name (not the real SDK).
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
