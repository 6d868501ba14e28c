// Stand-in for the Twitter SDK's TwitterException (Twitter SDK not served here).
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {

    public TwitterException(String message) {
        super(message);
    }
}
