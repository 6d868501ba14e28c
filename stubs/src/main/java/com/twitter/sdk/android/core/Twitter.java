// Stand-in for the Twitter SDK's Twitter entry point (Twitter SDK not served here): keeps the
// configuration given to initialize for the login button.
package com.twitter.sdk.android.core;

public class Twitter {

    private static volatile TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }

    /**
     * Null until initialize has run.
     */
    public static TwitterConfig getConfig() {
        return config;
    }
}
