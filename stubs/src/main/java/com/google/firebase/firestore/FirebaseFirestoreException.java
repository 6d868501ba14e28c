// Stand-in for the Firebase SDK class of the same name (not the real SDK).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {

    FirebaseFirestoreException(String detailMessage) {
        super(detailMessage);
    }
}
