// Stand-in for the Firebase SDK class of the same name (not the real SDK); the in-memory store has
// nothing to configure, so the settings are only kept.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {

    private final boolean timestampsInSnapshotsEnabled;

    private FirebaseFirestoreSettings(Builder builder) {
        timestampsInSnapshotsEnabled = builder.timestampsInSnapshotsEnabled;
    }

    public static final class Builder {
        private boolean timestampsInSnapshotsEnabled;

        public Builder setTimestampsInSnapshotsEnabled(boolean value) {
            timestampsInSnapshotsEnabled = value;
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(this);
        }
    }
}
