// Stand-in for the Firebase SDK type of the same name (not the real SDK).
package com.google.firebase.auth;

public class AuthResult {

    private final FirebaseUser user;
    private final AdditionalUserInfo additionalUserInfo;

    AuthResult(FirebaseUser user, String providerId) {
        this.user = user;
        this.additionalUserInfo = new AdditionalUserInfo(providerId);
    }

    public FirebaseUser getUser() {
        return user;
    }

    public AdditionalUserInfo getAdditionalUserInfo() {
        return additionalUserInfo;
    }
}
