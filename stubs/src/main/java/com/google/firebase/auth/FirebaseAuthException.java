// Stand-in for the Firebase SDK class of the same name (not the real SDK).
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {

    /** errorCode names the failure, e.g. "ERROR_WRONG_PASSWORD"; it is part of the message. */
    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage + " (" + errorCode + ")");
    }
}
