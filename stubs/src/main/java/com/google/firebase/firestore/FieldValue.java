// Stand-in for the Firebase SDK class of the same name (not the real SDK): the field-delete marker.
package com.google.firebase.firestore;

public class FieldValue {

    private static final FieldValue DELETE = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue delete() {
        return DELETE;
    }
}
