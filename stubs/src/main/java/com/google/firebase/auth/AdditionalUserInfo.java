// Stand-in for the Firebase SDK type of the same name (not the real SDK): the provider just used.
package com.google.firebase.auth;

public class AdditionalUserInfo {

    private final String providerId;

    AdditionalUserInfo(String providerId) {
        this.providerId = providerId;
    }

    public String getProviderId() {
        return providerId;
    }
}
