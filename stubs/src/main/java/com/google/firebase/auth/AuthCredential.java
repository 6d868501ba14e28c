// Stand-in for the Firebase SDK class of the same name (not the real SDK): what a provider hands
// over at sign-in; token is the provider's token (for email: the address, secret: the password).
package com.google.firebase.auth;

public class AuthCredential {

    final String providerId;
    final String token;
    final String secret;

    AuthCredential(String providerId, String token, String secret) {
        this.providerId = providerId;
        this.token = token;
        this.secret = secret;
    }
}
