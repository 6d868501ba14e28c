// Stand-in for the Firebase SDK class of the same name (not the real SDK): an account kept in
// memory by FirebaseAuth. getProviderData() holds this user first (provider "firebase"), then one
// entry per linked provider.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseUser implements UserInfo {

    private final FirebaseAuth auth;
    private final String uid;
    boolean anonymous;
    String email;
    String password;
    String displayName;
    Uri photoUrl;
    boolean emailVerified;
    final List<Entry> providers = new ArrayList<>();

    FirebaseUser(FirebaseAuth auth, String uid, boolean anonymous) {
        this.auth = auth;
        this.uid = uid;
        this.anonymous = anonymous;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getProviderId() {
        return "firebase";
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public Uri getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getPhoneNumber() {
        // Always null in this stub; Firebase returns the phone number linked to the account, if
        // any.
        return null;
    }

    @Override
    public boolean isEmailVerified() {
        return emailVerified;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public List<? extends UserInfo> getProviderData() {
        ArrayList<UserInfo> data = new ArrayList<>();
        data.add(this);
        data.addAll(providers);
        return data;
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        if (!auth.accounts.contains(this)) {
            return Tasks.forException(FirebaseAuth.userNotFound());
        }
        if (provider(credential.providerId) != null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_PROVIDER_ALREADY_LINKED",
                    "User has already been linked to the given provider."));
        }
        Entry entry = auth.entryFor(credential);
        if (EmailAuthProvider.PROVIDER_ID.equals(entry.providerId)
                && (credential.secret == null || credential.secret.length() < FirebaseAuth.MIN_PASSWORD_LENGTH)) {
            return Tasks.forException(FirebaseAuth.weakPassword());
        }
        boolean byEmail = EmailAuthProvider.PROVIDER_ID.equals(entry.providerId);
        FirebaseUser other = byEmail ? auth.findByEmail(entry.email) : auth.findByProvider(entry.providerId, entry.uid);
        if (other == null && email == null && entry.email != null) {
            other = auth.findByEmail(entry.email);
        }
        if (other != null && other != this) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_CREDENTIAL_ALREADY_IN_USE",
                    "This credential is already associated with a different user account."));
        }
        if (byEmail) {
            email = entry.email;
            password = credential.secret;
            emailVerified = false;
        } else if (email == null && entry.email != null) {
            email = entry.email;
            emailVerified = entry.emailVerified;
        }
        providers.add(entry);
        anonymous = false;
        return Tasks.forResult(new AuthResult(this, entry.providerId));
    }

    public Task<AuthResult> unlink(String providerId) {
        Entry entry = provider(providerId);
        if (entry == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_NO_SUCH_PROVIDER",
                    "User was not linked to an account with the given provider."));
        }
        providers.remove(entry);
        if (EmailAuthProvider.PROVIDER_ID.equals(providerId)) {
            password = null;
        }
        return Tasks.forResult(new AuthResult(this, providerId));
    }

    public Task<Void> updateEmail(String newEmail) {
        // Accepts any string, with no format check and no recent sign-in needed, where Firebase
        // rejects a malformed address and can demand a fresh sign-in.
        FirebaseUser other = auth.findByEmail(newEmail);
        if (other != null && other != this) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        email = newEmail;
        emailVerified = false;
        Entry entry = provider(EmailAuthProvider.PROVIDER_ID);
        if (entry != null) {
            providers.set(providers.indexOf(entry), new Entry(entry.providerId, newEmail, newEmail,
                    entry.displayName, entry.photoUrl, false));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> updatePassword(String newPassword) {
        if (newPassword == null || newPassword.length() < FirebaseAuth.MIN_PASSWORD_LENGTH) {
            return Tasks.forException(FirebaseAuth.weakPassword());
        }
        password = newPassword;
        if (email != null && provider(EmailAuthProvider.PROVIDER_ID) == null) {
            providers.add(new Entry(EmailAuthProvider.PROVIDER_ID, email, email, null, null, false));
            anonymous = false;
        }
        return Tasks.forResult(null);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.displayNameSet) {
            displayName = request.displayName;
        }
        if (request.photoUriSet) {
            photoUrl = request.photoUri;
        }
        return Tasks.forResult(null);
    }

    /**
     * Always succeeds, where Firebase can refuse with FirebaseAuthRecentLoginRequiredException
     * after an old sign-in.
     */
    public Task<Void> delete() {
        auth.accounts.remove(this);
        if (auth.getCurrentUser() == this) {
            auth.signOut();
        }
        return Tasks.forResult(null);
    }

    /**
     * header.payload.signature, each part base64url JSON (the signature is a fixed text). The
     * payload holds sub/user_id (the uid), email, email_verified, name, picture, iat, exp and
     * "roles" (a string array) when a test set roles for this user (FirebaseAuth.setRolesForTests).
     */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // forceRefresh is ignored and nothing reaches a server: the token is built here with alg
        // none, where Firebase hands out tokens signed by its servers.
        if (!auth.accounts.contains(this)) {
            return Tasks.forException(FirebaseAuth.userNotFound());
        }
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("iss", "firebase-auth-stand-in");
        payload.put("sub", uid);
        payload.put("user_id", uid);
        payload.put("email", email);
        payload.put("email_verified", emailVerified);
        payload.put("name", displayName);
        payload.put("picture", photoUrl != null ? photoUrl.toString() : null);
        payload.put("iat", now);
        payload.put("exp", now + 3600);
        payload.put("roles", auth.rolesOf(this));
        String token = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(new Gson().toJson(payload))
                + "." + encode("stand-in");
        return Tasks.forResult(new GetTokenResult(token));
    }

    private static String encode(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(Charset.forName("UTF-8")));
    }

    private Entry provider(String providerId) {
        for (Entry entry : providers) {
            if (entry.providerId.equals(providerId)) {
                return entry;
            }
        }
        return null;
    }

    /** A linked provider identity (the SDK's provider UserInfo entries). */
    static class Entry implements UserInfo {
        final String providerId;
        final String uid;
        final String email;
        final String displayName;
        final Uri photoUrl;
        final boolean emailVerified;

        Entry(String providerId, String uid, String email, String displayName, Uri photoUrl, boolean emailVerified) {
            this.providerId = providerId;
            this.uid = uid;
            this.email = email;
            this.displayName = displayName;
            this.photoUrl = photoUrl;
            this.emailVerified = emailVerified;
        }

        @Override
        public String getUid() {
            return uid;
        }

        @Override
        public String getProviderId() {
            return providerId;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public Uri getPhotoUrl() {
            return photoUrl;
        }

        @Override
        public String getEmail() {
            return email;
        }

        @Override
        public String getPhoneNumber() {
            return null;
        }

        @Override
        public boolean isEmailVerified() {
            return emailVerified;
        }
    }
}
