// Stand-in for the Firebase SDK interface of the same name (not the real SDK): one identity of a user.
package com.google.firebase.auth;

import android.net.Uri;

public interface UserInfo {
    String getUid();

    String getProviderId();

    String getDisplayName();

    Uri getPhotoUrl();

    String getEmail();

    String getPhoneNumber();

    boolean isEmailVerified();
}
