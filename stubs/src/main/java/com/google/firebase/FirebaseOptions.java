// Stand-in for the Firebase SDK class of the same name (not the real SDK): holds the values it is built with.
package com.google.firebase;

public final class FirebaseOptions {

    private final String applicationId;
    private final String projectId;
    private final String apiKey;
    private final String databaseUrl;
    private final String storageBucket;

    private FirebaseOptions(Builder builder) {
        applicationId = builder.applicationId;
        projectId = builder.projectId;
        apiKey = builder.apiKey;
        databaseUrl = builder.databaseUrl;
        storageBucket = builder.storageBucket;
    }

    public static final class Builder {
        private String applicationId;
        private String projectId;
        private String apiKey;
        private String databaseUrl;
        private String storageBucket;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setProjectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setDatabaseUrl(String databaseUrl) {
            this.databaseUrl = databaseUrl;
            return this;
        }

        public Builder setStorageBucket(String storageBucket) {
            this.storageBucket = storageBucket;
            return this;
        }

        /**
         * Accepts any values, none set included; the Firebase SDK rejects an empty application id,
         * both in its setter and when building.
         */
        public FirebaseOptions build() {
            return new FirebaseOptions(this);
        }
    }
}
