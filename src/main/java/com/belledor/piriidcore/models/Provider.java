/*
 * Implements Firebase's UserInfo interface as a plain mutable value object, so provider entries
 * can be built by hand and passed to code that expects UserInfo. The constructor fills the
 * identity fields. The current-user and deletable flags start false and change only through their
 * setters. No phone number is stored, and it always reads as null.
 */
package com.belledor.piriidcore.models;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.google.firebase.auth.UserInfo;

public class Provider implements UserInfo {

    private String email;
    private String name;
    private Uri photoUrl;
    private boolean isCurrentUser;
    private boolean isEmailVerified;
    private String providerId;
    private String uId;
    private boolean isDeletable;

    public Provider(String name, String email, String providerId, Uri photoUrl, String uId, boolean isEmailVerified) {
        this.name = name;
        this.email = email;
        this.providerId = providerId;
        this.photoUrl = photoUrl;
        this.uId = uId;
        this.isEmailVerified = isEmailVerified;
    }

    public boolean isDeletable() {
        return isDeletable;
    }

    public void setDeletable(boolean deletable) {
        isDeletable = deletable;
    }

    /**
     * Returns the same field as getDisplayName, so setName changes both.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCurrentUser() {
        return isCurrentUser;

    }

    public void setCurrentUser(boolean currentUser) {
        isCurrentUser = currentUser;
    }

    @Override
    public String getUid() {
        return this.uId;
    }

    @Override
    public String getProviderId() {
        return this.providerId;
    }

    @Nullable
    @Override
    public String getDisplayName() {
        return this.name;
    }

    @Nullable
    @Override
    public Uri getPhotoUrl() {
        return this.photoUrl;
    }

    @Override
    public String getEmail() {
        return this.email;
    }

    @Nullable
    @Override
    public String getPhoneNumber() {
        return null;
    }

    @Override
    public boolean isEmailVerified() {
        return this.isEmailVerified;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Alias of getProviderId; setProvider writes that same providerId field, so a change made
     * through one name is seen through the other.
     */
    public String getProvider() {
        return providerId;
    }

    public void setProvider(String provider) {
        this.providerId = provider;
    }
}
