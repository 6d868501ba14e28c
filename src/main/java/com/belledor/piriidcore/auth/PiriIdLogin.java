/*
 * Wraps Firebase Authentication for an Android app so users can sign in by email, anonymously, or
 * with Facebook, Twitter and Google buttons, and can link more providers onto the account already
 * signed in. Each provider callback turns its token into an AuthCredential. That credential goes
 * to addLinkUser when someone is signed in, or to firebaseSignIn otherwise, and both report a
 * status built from bit flags through one shared LoginListener. The host activity must forward its
 * activity results to onActivityResult, which hands them to the Facebook, Twitter and Google
 * handlers in turn. Token helpers fetch a fresh ID token and decode its payload to check role
 * claims.
 */
package com.belledor.piriidcore.auth;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.TwitterAuthProvider;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.belledor.piriidcore.R;
import com.belledor.piriidcore.helper.FirebaseHelper;
import com.belledor.piriidcore.interfaces.LoginListener;
import com.belledor.piriidcore.interfaces.RoleCallback;
import com.belledor.piriidcore.interfaces.UserTokenCallback;
import com.belledor.piriidcore.models.ClaimToken;
import com.belledor.piriidcore.models.Provider;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance per process, made on the first getInstance call. It keeps that call's Context and a
 * single listener, so the result of every operation goes to whichever listener was set last.
 */
public class PiriIdLogin implements GoogleApiClient.OnConnectionFailedListener {

    private static PiriIdLogin piriIdLogin = null;
    private String TAG = "PIRI_ID_LOGIN";
    /**
     * Created in setFacebookLoginButton. onActivityResult dereferences it, so the Facebook button
     * must be set before any activity result arrives.
     */
    private CallbackManager callbackManager;
    private LoginButton facebookLoginButton;
    /**
     * Request code used to launch the Google sign-in screen and to pick its result out in
     * googleSingInControl.
     */
    public static int GOOGLE_SIGN_IN_REQUEST_CODE = 201;
    /**
     * Also dereferenced by onActivityResult, so setTwitterLoginButton must run before any result
     * arrives too.
     */
    private TwitterLoginButton twitterLoginButton;

    /**
     * Status values are distinct powers of two so several can be OR'd into one int, and OK is 0,
     * meaning no flag is set. For example, a sign-in with no email and an unverified address
     * reports 0 | 1 | 16 = 17, and a listener tests one flag with status &
     * LOGIN_STATUS_MISSING_EMAIL.
     */
    public static final int LOGIN_STATUS_OK = 0;
    public static final int LOGIN_STATUS_MISSING_EMAIL = 1;
    public static final int LOGIN_STATUS_MISSING_NAME = 2;
    public static final int LOGIN_STATUS_MISSING_LAST_NAME = 4;
    public static final int LOGIN_STATUS_EXISTING_USER = 8;
    public static final int LOGIN_STATUS_EMAIL_NOT_VERIFIED = 16;
    public static final int LOGIN_STATUS_ANONYMOUS_DATA_MERGE_WITH_EXISTING_USER = 32;
    public static final int LOGIN_STATUS_CANCELLED = 64;
    public static final int LOGIN_STATUS_ERROR = 128;

    private Context context;

    private LoginListener loginListener;


    private PiriIdLogin(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads can't both see null and build two instances. The context
     * argument is used only on the first call; later calls get the existing instance with its
     * original context.
     */
    public static synchronized PiriIdLogin getInstance(Context context) {
        if (piriIdLogin == null) {
            piriIdLogin = new PiriIdLogin(context);
        }

        return piriIdLogin;
    }

    /**
     * Replaces any earlier listener, so callbacks of operations already in flight go to the new
     * one. A null listener silences all results.
     */
    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }


    /**
     * Clears both the Firebase session and the Facebook SDK login, so no Facebook session is left
     * behind after a Firebase sign-out.
     */
    public void signOut() {
        FirebaseHelper.getAuth(context).signOut();
        LoginManager.getInstance().logOut();

    }

    /**
     * Wires a Facebook button to ask for email and public profile, and turns a successful login's
     * access token into a Firebase credential.
     */
    public void setFacebookLoginButton(LoginButton facebookLoginButton) {
        this.facebookLoginButton = facebookLoginButton;
        callbackManager = CallbackManager.Factory.create();
        this.facebookLoginButton.setReadPermissions("email", "public_profile");
        this.facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AuthCredential credential = FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken());
                // Link when anyone, an anonymous user included, is already signed in, so the new
                // provider joins that account; otherwise sign in fresh.
                if (FirebaseHelper.isLoggedIn(context)) {
                    addLinkUser(credential);
                } else {
                    firebaseSignIn(credential);
                }


            }

            @Override
            public void onCancel() {
                if (loginListener != null) {
                    // Cancellation reports LOGIN_STATUS_CANCELLED (64) with its own exception, so
                    // listeners can tell it apart from real errors (128).
                    loginListener.onLoginError(LOGIN_STATUS_CANCELLED, new Exception("Cancelled"));

                }
            }

            @Override
            public void onError(FacebookException error) {
                if (loginListener != null) {
                    loginListener.onLoginError(LOGIN_STATUS_ERROR, error);

                }
            }
        });
    }

    /**
     * Same flow as the Facebook button, but Twitter's credential needs both the OAuth token and
     * its secret.
     */
    public void setTwitterLoginButton(TwitterLoginButton twitterLoginButton) {
        this.twitterLoginButton = twitterLoginButton;
        this.twitterLoginButton.setCallback(new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                AuthCredential credential = TwitterAuthProvider.getCredential(result.data.getAuthToken().token, result.data.getAuthToken().secret);
                if (FirebaseHelper.isLoggedIn(context)) {
                    addLinkUser(credential);
                } else {
                    firebaseSignIn(credential);
                }
            }

            @Override
            public void failure(TwitterException exception) {

                if (loginListener != null) {
                    loginListener.onLoginError(LOGIN_STATUS_ERROR, exception);

                }
            }
        });
    }

    /**
     * The clientId goes to requestIdToken because the Google ID token is what the Firebase
     * credential is built from. The click handler casts the button's context to AppCompatActivity,
     * so the button must sit in one. The result comes back to that activity's onActivityResult,
     * which must forward it here.
     */
    public void setGoogleLoginButton(SignInButton googleLoginButton, String clientId) {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build();
        final GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(googleLoginButton.getContext(), gso);

        googleLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent signInIntent = googleSignInClient.getSignInIntent();
                ((AppCompatActivity) googleLoginButton.getContext()).startActivityForResult(signInIntent, GOOGLE_SIGN_IN_REQUEST_CODE);
            }
        });
    }

    /**
     * Any anonymous user is deleted and signed out first, so email sign-in replaces the guest
     * session instead of linking to it. Success reports OK or EMAIL_NOT_VERIFIED (16), as
     * isUserEmailVerified decides; failure reports ERROR (128).
     */
    public void signInEmail(String email, String password) {
        FirebaseUser auth = FirebaseHelper.getAuth(context).getCurrentUser();
        if (auth != null && auth.isAnonymous()) {
            auth.delete();
            FirebaseHelper.getAuth(context).signOut();
        }
        FirebaseHelper.getAuth(context).signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (loginListener != null) {
                            if (task.isSuccessful()) {
                                if (isUserEmailVerified()) {
                                    loginListener.onLoginCompleted(LOGIN_STATUS_OK);
                                } else {
                                    loginListener.onLoginCompleted(LOGIN_STATUS_EMAIL_NOT_VERIFIED);
                                }
                            } else {
                                loginListener.onLoginError(LOGIN_STATUS_ERROR, task.getException());
                            }
                        }
                    }
                });
    }

    /**
     * When a user is already signed in, no new anonymous account is made and the status is
     * reported at once, before this method returns.
     */
    public void signInAnonymously() {
        if (!FirebaseHelper.isLoggedIn(context)) {
            FirebaseAuth auth = FirebaseHelper.getAuth(context);
            auth.signInAnonymously()
                    .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (loginListener != null) {
                                if (task.isSuccessful()) {
                                    // Anonymous users have no email, so they count as OK without
                                    // the verification check.
                                    if (auth.getCurrentUser().isAnonymous() || isUserEmailVerified()) {
                                        loginListener.onLoginCompleted(LOGIN_STATUS_OK);
                                    } else {
                                        loginListener.onLoginCompleted(LOGIN_STATUS_EMAIL_NOT_VERIFIED);
                                    }
                                } else {
                                    loginListener.onLoginError(LOGIN_STATUS_ERROR, task.getException());
                                }
                            }
                        }
                    });
        } else {
            if (loginListener != null) {
                // Same status rule as the async branch, applied to the user who is already signed
                // in.
                if (FirebaseHelper.getAuth(context).getCurrentUser().isAnonymous() || isUserEmailVerified()) {
                    loginListener.onLoginCompleted(LOGIN_STATUS_OK);
                } else {
                    loginListener.onLoginCompleted(LOGIN_STATUS_EMAIL_NOT_VERIFIED);
                }
            }
        }
    }

    /**
     * When nobody is signed in, nothing happens and the listener is never called.
     */
    public void changeEmailToUser(String newEmail) {
        if (FirebaseHelper.isLoggedIn(context)) {
            FirebaseHelper.getAuth(context).getCurrentUser().updateEmail(newEmail)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (loginListener != null) {
                                if (task.isSuccessful()) {
                                    loginListener.onLoginCompleted(LOGIN_STATUS_OK);

                                } else {
                                    loginListener.onLoginError(LOGIN_STATUS_ERROR, task.getException());
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Dereferences the current user directly, so a user must be signed in.
     */
    public void updatePassword(String newPassword) {

        FirebaseHelper.getAuth(context).getCurrentUser().updatePassword(newPassword)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (loginListener != null) {
                            if (task.isSuccessful()) {
                                loginListener.onLoginCompleted(LOGIN_STATUS_OK);

                            } else {
                                loginListener.onLoginError(LOGIN_STATUS_ERROR, task.getException());
                            }
                        }
                    }
                });

    }


    /**
     * An anonymous user is upgraded by linking an email credential, so the uid and its data
     * survive, and addLinkUser reports the outcome. Otherwise a fresh account is created.
     */
    public void createUserWithEmail(String name, String email, String password) {
        if (FirebaseHelper.isAnonymouslyLoggedIn(context)) {
            AuthCredential emailCredential = EmailAuthProvider.getCredential(email, password);
            // The display name goes to the same user, whose uid the link keeps.
            UserProfileChangeRequest nameRequest = new UserProfileChangeRequest.Builder().setDisplayName(name).build();
            FirebaseHelper.getAuth(context).getCurrentUser().updateProfile(nameRequest);
            addLinkUser(emailCredential);

        } else {
            FirebaseHelper.getAuth(context).createUserWithEmailAndPassword(email, password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (task.isSuccessful()) {

                        // The name is set only after creation succeeds, since before that there is
                        // no user to update. The listener gets OK without waiting for this update
                        // to finish.
                        UserProfileChangeRequest nameRequest = new UserProfileChangeRequest.Builder().setDisplayName(name).build();
                        FirebaseHelper.getAuth(context).getCurrentUser().updateProfile(nameRequest);
                        if (loginListener != null)
                            loginListener.onLoginCompleted(LOGIN_STATUS_OK);

                    } else {

                        if (loginListener != null)
                            loginListener.onLoginError(LOGIN_STATUS_ERROR, task.getException());

                    }
                }
            });
        }


    }


    /**
     * Returns without action for any other request code, so onActivityResult can pass every result
     * through. Success is judged by the task built from the returned intent.
     */
    private void googleSingInControl(int requestCode, int resultCode, Intent data) {
        if (requestCode == GOOGLE_SIGN_IN_REQUEST_CODE) {


            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful()) {


                GoogleSignInAccount account = task.getResult();
                // Only the ID token is used; the access-token argument is null.
                AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
                if (FirebaseHelper.isLoggedIn(context)) {
                    addLinkUser(credential);
                } else {
                    firebaseSignIn(credential);
                }


            } else {
                if (loginListener != null) {
                    // The message is the intent's data string when there is one, otherwise a fixed
                    // text.
                    loginListener.onLoginError(LOGIN_STATUS_ERROR, new Exception(data != null && data.getDataString() != null ? data.getDataString() : "Bilinmedik bir sorun oluştu"));

                }
            }
        }
    }

    /**
     * Signs in with a provider credential and reports a combined status. On failure, signOut
     * clears the session and also logs out of Facebook.
     */
    private void firebaseSignIn(AuthCredential credential) {

        FirebaseHelper.getAuth(context).signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {

                            if (FirebaseHelper.isLoggedIn(context)) {

                                FirebaseUser currentUser = FirebaseHelper.getAuth(context).getCurrentUser();
                                // Flags accumulate from 0. MISSING_EMAIL is set only for a null
                                // email, not an empty one.
                                int status = LOGIN_STATUS_OK;

                                if (currentUser != null && currentUser.getEmail() == null) {
                                    status |= LOGIN_STATUS_MISSING_EMAIL;
                                }
                                if (!isUserEmailVerified()) {
                                    status |= LOGIN_STATUS_EMAIL_NOT_VERIFIED;
                                }
                                // Fill the profile from the signing-in provider when no name is set
                                if(getName() == null || getName().trim().isEmpty()) {


                                    // Finds the provider entry whose id matches the provider of
                                    // this sign-in, e.g. google.com after a Google login, and
                                    // copies its display name and photo. The update is not
                                    // awaited, so the listener may hear of success before the
                                    // profile changes.
                                    for (UserInfo item : task.getResult().getUser().getProviderData()) {

                                        if (item.getProviderId().equals(task.getResult().getAdditionalUserInfo().getProviderId())) {
                                            UserProfileChangeRequest nameRequest = new UserProfileChangeRequest.Builder()
                                                    .setDisplayName(item.getDisplayName())
                                                    .setPhotoUri(item.getPhotoUrl())
                                                    .build();
                                                FirebaseHelper.getAuth(context).getCurrentUser().updateProfile(nameRequest);
                                        }
                                    }
                                }
                                if (loginListener != null)
                                    loginListener.onLoginCompleted(status);
                            } else {
                                if (loginListener != null)
                                    loginListener.onLoginError(LOGIN_STATUS_ERROR, task.getException());
                                PiriIdLogin.this.signOut();
                            }
                        } else {
                            // A FirebaseAuthUserCollisionException, meaning the credential clashes
                            // with an existing account, is reported as EXISTING_USER (8); any
                            // other failure is ERROR (128).
                            int status = task.getException() instanceof FirebaseAuthUserCollisionException ? LOGIN_STATUS_EXISTING_USER : LOGIN_STATUS_ERROR;
                            if (loginListener != null)
                                loginListener.onLoginError(status, task.getException());
                            PiriIdLogin.this.signOut();
                        }

                    }
                });
    }


    /**
     * Passes each result to the Facebook callback manager, the Twitter button and the Google
     * handler, in that order; the Google handler acts only on its own request code. Both
     * setFacebookLoginButton and setTwitterLoginButton must have been called first, since their
     * fields are dereferenced here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterLoginButton.onActivityResult(requestCode, resultCode, data);
        googleSingInControl(requestCode, resultCode, data);

    }



    /**
     * Links a new provider to the signed-in user. With no user, nothing happens and the listener
     * is not called. currentUser is captured before the async call and reused in both callbacks.
     */
    public void addLinkUser(AuthCredential credential) {
        FirebaseUser currentUser = FirebaseHelper.getAuth(context).getCurrentUser();
        if (currentUser != null) {
            currentUser.linkWithCredential(credential).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(@NonNull Task<AuthResult> task) {
                    if (task.isSuccessful()) {

                        int status = LOGIN_STATUS_OK;
                        if (currentUser.getEmail() == null) {
                            status |= LOGIN_STATUS_MISSING_EMAIL;
                        }
                        if (!isUserEmailVerified()) {
                            status |= LOGIN_STATUS_EMAIL_NOT_VERIFIED;
                        }

                        // Fill the profile from the newly linked provider when no name is set
                        if(getName() == null || getName().trim().isEmpty()){

                            for (UserInfo item :task.getResult().getUser().getProviderData()) {

                              if(item.getProviderId().equals(task.getResult().getAdditionalUserInfo().getProviderId())){
                                  UserProfileChangeRequest nameRequest = new UserProfileChangeRequest.Builder()
                                          .setDisplayName(item.getDisplayName())
                                          .setPhotoUri(item.getPhotoUrl())
                                          .build();
                                  currentUser.updateProfile(nameRequest);
                              }
                            }
                        }
                        if (loginListener != null)
                            loginListener.onLoginCompleted(status);


                    } else {


                        // Whatever the cause, a failed link on an anonymous user throws the guest
                        // away: the anonymous user is deleted, any session is signed out, and
                        // firebaseSignIn then signs in with the same credential. The guest's data
                        // is not carried over.
                        if (currentUser.isAnonymous()) {
                            currentUser.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> dTask) {
                                    if (FirebaseHelper.isLoggedIn(context)) {
                                        FirebaseHelper.getAuth(context).signOut();
                                    }
                                    firebaseSignIn(credential);
                                }
                            });
                        } else {
                            // A non-anonymous user keeps their session and only the error is
                            // reported, with a collision shown as EXISTING_USER.
                            int status = task.getException() instanceof FirebaseAuthUserCollisionException ? LOGIN_STATUS_EXISTING_USER : LOGIN_STATUS_ERROR;
                            if (loginListener != null)
                                loginListener.onLoginError(status, task.getException());
                        }

                    }


                }
            });


        }
    }

    /**
     * Requires a signed-in user. providerId is a Firebase provider id like those compared in
     * accountName.
     */
    public void unlinkUser(String providerId) {
        FirebaseHelper.getAuth(context).getCurrentUser().unlink(providerId)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (loginListener != null) {
                            if (task.isSuccessful()) {
                                loginListener.onLoginCompleted(LOGIN_STATUS_OK);
                            } else {
                                loginListener.onLoginError(LOGIN_STATUS_ERROR, task.getException());
                            }
                        }
                    }
                });
    }

    /**
     * Returns false with nobody signed in. An account with exactly two provider entries, the
     * second being Facebook, counts as verified; otherwise Firebase's own flag decides. For
     * example, entries [first, Facebook] give true, while [first, Facebook, Google] fall back to
     * isEmailVerified.
     */
    public boolean isUserEmailVerified() {
        if (!FirebaseHelper.isLoggedIn(context))
            return false;
        if (FirebaseHelper.getAuth(context).getCurrentUser().getProviderData().size() == 2
                && FirebaseHelper.getAuth(context).getCurrentUser().getProviderData().get(1).getProviderId().equals(context.getResources().getString(R.string.provider_facebook))) {
            return true;
        } else {
            return FirebaseHelper.getAuth(context).getCurrentUser().isEmailVerified();
        }
    }

    /**
     * Never returns null: a missing user or an unset name both give an empty string, which the
     * profile-fill checks treat as no name.
     */
    public String getName() {
        FirebaseUser currentUser = FirebaseHelper.getAuth(context).getCurrentUser();
        String name = currentUser != null ? currentUser.getDisplayName() : null;

        return name != null ? name : "";
    }

    /**
     * Follows the same empty-string rule as getName.
     */
    public String getMail() {
        FirebaseUser currentUser = FirebaseHelper.getAuth(context).getCurrentUser();
        String mail = currentUser != null ? currentUser.getEmail() : null;

        return mail != null ? mail : "";
    }

    /**
     * Unlike getName and getMail, this returns null, not an empty string, when there is no user or
     * no photo.
     */
    public String getPhoto() {
       FirebaseUser currentUser = FirebaseHelper.getAuth(context).getCurrentUser();
       Uri uri = currentUser != null ? currentUser.getPhotoUrl() : null;
       return uri!=null? uri.toString():null;
    }
    /**
     * Lists linked providers for display, starting at index 1 so the first provider entry is left
     * out. Every entry except the email provider is marked deletable, so an email login is not
     * offered for unlinking. Needs a signed-in user.
     */
    public List<Provider> getProviders() {

        String[] accounts = context.getResources().getStringArray(R.array.social_accounts);

        List<Provider> providers = new ArrayList<>();
        List<? extends UserInfo> providerData = FirebaseHelper.getAuth(context).getCurrentUser().getProviderData();
        for (int i = 1; i < providerData.size(); i++) {
            UserInfo item = providerData.get(i);
            Provider provider = new Provider(
                    item.getDisplayName(),
                    accountName(accounts, item.getProviderId()),
                    item.getProviderId(),item.getPhotoUrl(),item.getUid(),item.isEmailVerified());
            provider.setDeletable(!item.getProviderId().equals(context.getResources().getString(R.string.provider_mail)));
         providers.add(provider);
        }
        return providers;
    }

    /**
     * Picks a label from the social_accounts array by position: Facebook is 0, Google 1, Twitter
     * 2, and any other id keeps "mail". The label is then put into the connected format string; a
     * Google id, for instance, formats accounts[1].
     */
    private String accountName(String[] accounts, String providerId) {
        String name = "mail";
        if (context.getResources().getString(R.string.provider_facebook).equals(providerId)) {
            name = accounts[0];
        } else if (context.getResources().getString(R.string.provider_google).equals(providerId)) {
            name = accounts[1];
        } else if (context.getResources().getString(R.string.provider_twitter).equals(providerId)) {
            name = accounts[2];
        }
        return String.format(context.getResources().getString(R.string.connected),name);


        }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

     }

     /**
      * Sets only the photo of the current user, taken from the default FirebaseAuth instance. The
      * url is parsed as given, and a user must be signed in.
      */
     public void updateUserImage(String url){

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
         UserProfileChangeRequest request = new UserProfileChangeRequest.Builder()
                 .setPhotoUri(Uri.parse(url))
                 .build();
         firebaseAuth.getCurrentUser()
                 .updateProfile(request)
                 .addOnCompleteListener(new OnCompleteListener<Void>() {
                     @Override
                     public void onComplete(@NonNull Task<Void> task) {
                         if (loginListener != null) {
                             if (task.isSuccessful()) {
                                 loginListener.onLoginCompleted(LOGIN_STATUS_OK);

                             } else {
                                 loginListener.onLoginError(LOGIN_STATUS_ERROR, task.getException());
                             }
                         }
                     }
                 });

     }

    /**
     * Uses the URL-safe alphabet that JWT segments are written in. On any decode error the stack
     * trace is printed and an empty string is returned.
     */
    private String base64Decode(String encoded) {
        String result = "";
        try {
            byte[] decodedBytes = Base64.decode(encoded, Base64.URL_SAFE);
            result = new String(decodedBytes, Charset.forName("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Splits the JWT ID token on dots, decodes only the middle payload segment, and maps its JSON
     * claims onto ClaimToken with Gson. A token with no dot makes parseToken[1] throw.
     */
    private ClaimToken decodeToken(String tokenString) {

        String[] parseToken = tokenString.split("\\.");
        String tokenResult = base64Decode(parseToken[1]);
        JsonParser parser = new JsonParser();
        JsonElement parseResult = parser.parse(tokenResult);
        Gson gson = new Gson();
        return  gson.fromJson(parseResult, ClaimToken.class);

    }
    /**
     * getIdToken(true) forces a refresh, so the claims read from it are current rather than
     * cached. With nobody signed in, the callback fails at once with the user_not_logged_in
     * message. A null callback is allowed.
     */
    public void getUserToken(UserTokenCallback userTokenCallback){
        if (FirebaseHelper.isLoggedIn(context)){
            FirebaseHelper
                    .getAuth(context)
                    .getCurrentUser()
                    .getIdToken(true)
                    .addOnCompleteListener(new OnCompleteListener<GetTokenResult>() {
                        @Override
                        public void onComplete(@NonNull Task<GetTokenResult> task) {
                            if (task.isSuccessful()){
                               String token = task.getResult().getToken();
                               if(userTokenCallback != null){
                                   userTokenCallback.onSuccess(token);
                               }
                            }else{

                                if(userTokenCallback != null){
                                    userTokenCallback.onFailure(task.getException());
                                }
                            }
                        }
                    });
        }else{
            if(userTokenCallback != null){
                userTokenCallback
                        .onFailure(new Exception(context.getResources().getString(R.string.user_not_logged_in)));
            }
        }
    }

 /**
  * Succeeds when the token's roles hold either the requested role or the admin role. Null roles, a
  * missing role or a token failure all end in onFailure. roleCallback is dereferenced without a
  * null check, so it must not be null.
  */
 public void getRoleIsExist(String role, RoleCallback roleCallback){

        this.getUserToken(new UserTokenCallback() {
            @Override
            public void onSuccess(String token) {
                ClaimToken claimToken = decodeToken(token);
                if(claimToken.getRoles() != null){
                    if(claimToken.getRoleIsExist(role)
                            || claimToken.getRoleIsExist(context.getResources().getString(R.string.admin_role))){
                        roleCallback.onSuccess();
                        return;
                    }
                }
              roleCallback.onFailure();
            }
            @Override
            public void onFailure(Exception exception) {
                roleCallback.onFailure();
            }
        });
 }
 /**
  * Matches a substring of each provider id, so "google" matches "google.com". Returns false when
  * nobody is signed in.
  */
 public boolean providerContains(String address){
        if(FirebaseHelper.isLoggedIn(context)){
            List<? extends UserInfo> providerData = FirebaseHelper.getAuth(context).getCurrentUser().getProviderData();
            for (UserInfo item:providerData) {
                if(item.getProviderId().contains(address)){
                    return  true;
                }
            }

        }
        return false;
 }


}
