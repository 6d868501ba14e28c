// Stand-in for the Firebase SDK interface of the same name (not the real SDK).
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
