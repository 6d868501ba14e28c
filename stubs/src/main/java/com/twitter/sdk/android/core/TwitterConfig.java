// Stand-in for the Twitter SDK's TwitterConfig and its Builder (Twitter SDK not served here).
package com.twitter.sdk.android.core;

import android.content.Context;

/**
 * Fields take the builder's values as given, with no defaults or null checks.
 */
public class TwitterConfig {

    final Context context;
    final DefaultLogger logger;
    final boolean debug;
    final TwitterAuthConfig twitterAuthConfig;

    private TwitterConfig(Builder builder) {
        context = builder.context;
        logger = builder.logger;
        debug = builder.debug;
        twitterAuthConfig = builder.twitterAuthConfig;
    }

    public static class Builder {
        private final Context context;
        private DefaultLogger logger;
        private boolean debug;
        private TwitterAuthConfig twitterAuthConfig;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder logger(DefaultLogger logger) {
            this.logger = logger;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder twitterAuthConfig(TwitterAuthConfig twitterAuthConfig) {
            this.twitterAuthConfig = twitterAuthConfig;
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(this);
        }
    }
}
