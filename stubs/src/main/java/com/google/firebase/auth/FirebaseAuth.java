// Stand-in for the Firebase SDK class of the same name (not the real SDK): a sign-in service kept in
// memory. One instance (and one account list) serves the whole process, whichever FirebaseApp asks.
// Email accounts with passwords, anonymous users and provider credentials (Facebook, Google,
// Twitter, email); a provider token is the identity at that provider. Static *ForTests hooks set
// roles, verified emails and provider profiles, and reset everything between tests.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {

    static final int MIN_PASSWORD_LENGTH = 6;

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    final List<FirebaseUser> accounts = new ArrayList<>();
    private FirebaseUser currentUser;
    private final Map<String, List<String>> roles = new HashMap<>();
    private final Map<String, String[]> providerProfiles = new HashMap<>();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    /**
     * Tasks come back already complete here, while the real calls finish later, after a server
     * round trip.
     */
    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        // A null email fails the task with user-not-found here, while the real method throws
        // IllegalArgumentException on a null or empty email.
        FirebaseUser user = findByEmail(email);
        if (user == null) {
            return Tasks.forException(userNotFound());
        }
        if (user.password == null || !user.password.equals(password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult(user, EmailAuthProvider.PROVIDER_ID));
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // Any email text is accepted here, while the real service fails a malformed address with
        // FirebaseAuthInvalidCredentialsException.
        if (findByEmail(email) != null) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            return Tasks.forException(weakPassword());
        }
        FirebaseUser user = newUser(false);
        user.email = email;
        user.password = password;
        user.providers.add(new FirebaseUser.Entry(EmailAuthProvider.PROVIDER_ID, email, email, null, null, false));
        currentUser = user;
        return Tasks.forResult(new AuthResult(user, EmailAuthProvider.PROVIDER_ID));
    }

    public Task<AuthResult> signInAnonymously() {
        // This always makes a new account, while the real call gives back the current user when an
        // anonymous one is already signed in.
        currentUser = newUser(true);
        return Tasks.forResult(new AuthResult(currentUser, null));
    }

    /**
     * An unknown provider identity makes a new account from the provider's profile, unless its
     * email already belongs to another account (then FirebaseAuthUserCollisionException).
     */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (EmailAuthProvider.PROVIDER_ID.equals(credential.providerId)) {
            return signInWithEmailAndPassword(credential.token, credential.secret);
        }
        FirebaseUser.Entry entry = entryFor(credential);
        FirebaseUser user = findByProvider(entry.providerId, entry.uid);
        if (user == null) {
            if (entry.email != null && findByEmail(entry.email) != null) {
                return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL",
                        "An account already exists with the same email address but different sign-in credentials."));
            }
            user = newUser(false);
            user.email = entry.email;
            user.emailVerified = entry.emailVerified;
            user.displayName = entry.displayName;
            user.photoUrl = entry.photoUrl;
            user.providers.add(entry);
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult(user, entry.providerId));
    }

    /** Test hook: the roles the ID token of the user with this uid or email carries. */
    public static void setRolesForTests(String uidOrEmail, String... userRoles) {
        INSTANCE.roles.put(uidOrEmail, new ArrayList<>(Arrays.asList(userRoles)));
    }

    /** Test hook: marks the account with this uid or email as verified or not. */
    public static void setEmailVerifiedForTests(String uidOrEmail, boolean verified) {
        for (FirebaseUser user : INSTANCE.accounts) {
            if (user.getUid().equals(uidOrEmail) || uidOrEmail.equalsIgnoreCase(user.email)) {
                user.emailVerified = verified;
            }
        }
    }

    /**
     * Test hook: the profile a provider (Facebook, Google, Twitter) gives for this token. Without
     * one, a token signs in a user with no email, name or photo.
     */
    public static void setProviderProfileForTests(String token, String email, String displayName, String photoUrl) {
        INSTANCE.providerProfiles.put(token, new String[]{email, displayName, photoUrl});
    }

    /** Test hook: forgets every account, the signed-in user, roles and provider profiles. */
    public static void resetForTests() {
        INSTANCE.accounts.clear();
        INSTANCE.currentUser = null;
        INSTANCE.roles.clear();
        INSTANCE.providerProfiles.clear();
    }

    List<String> rolesOf(FirebaseUser user) {
        List<String> userRoles = roles.get(user.getUid());
        return userRoles != null || user.email == null ? userRoles : roles.get(user.email);
    }

    FirebaseUser.Entry entryFor(AuthCredential credential) {
        if (EmailAuthProvider.PROVIDER_ID.equals(credential.providerId)) {
            return new FirebaseUser.Entry(credential.providerId, credential.token, credential.token, null, null, false);
        }
        String[] profile = providerProfiles.get(credential.token);
        if (profile == null) {
            profile = new String[3];
        }
        return new FirebaseUser.Entry(credential.providerId, credential.token, profile[0], profile[1],
                profile[2] != null ? Uri.parse(profile[2]) : null,
                profile[0] != null && GoogleAuthProvider.PROVIDER_ID.equals(credential.providerId));
    }

    FirebaseUser findByEmail(String email) {
        for (FirebaseUser user : accounts) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    FirebaseUser findByProvider(String providerId, String providerUid) {
        for (FirebaseUser user : accounts) {
            for (UserInfo entry : user.providers) {
                if (entry.getProviderId().equals(providerId) && entry.getUid().equals(providerUid)) {
                    return user;
                }
            }
        }
        return null;
    }

    private FirebaseUser newUser(boolean anonymous) {
        FirebaseUser user = new FirebaseUser(this, UUID.randomUUID().toString().replace("-", "").substring(0, 28), anonymous);
        accounts.add(user);
        return user;
    }

    static FirebaseAuthInvalidUserException userNotFound() {
        return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                "There is no user record corresponding to this identifier. The user may have been deleted.");
    }

    static FirebaseAuthException weakPassword() {
        return new FirebaseAuthException("ERROR_WEAK_PASSWORD", "The given password is invalid. [ Password should be at least 6 characters ]");
    }
}
