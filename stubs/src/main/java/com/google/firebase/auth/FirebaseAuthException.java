// Stand-in for the Firebase SDK class of the same name (not the real SDK).
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {

    /** errorCode (e.g. "ERROR_WRONG_PASSWORD") is not kept: nothing reads it. */
    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
    }
}
