// Stand-in for the Twitter SDK's TwitterAuthToken (Twitter SDK not served here): the OAuth token
// and its secret.
package com.twitter.sdk.android.core;

public class TwitterAuthToken {

    public final String token;
    public final String secret;

    public TwitterAuthToken(String token, String secret) {
        this.token = token;
        this.secret = secret;
    }
}
