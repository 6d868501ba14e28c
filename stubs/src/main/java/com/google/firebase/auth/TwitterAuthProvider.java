// Stand-in for the Firebase SDK class of the same name (not the real SDK).
package com.google.firebase.auth;

public class TwitterAuthProvider {

    public static final String PROVIDER_ID = "twitter.com";

    public static AuthCredential getCredential(String token, String secret) {
        return new AuthCredential(PROVIDER_ID, token, secret);
    }
}
