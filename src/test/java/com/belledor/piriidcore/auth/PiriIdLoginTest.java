/*
 * Tests of PiriIdLogin on FirebaseAuth's test hooks. Each test sets up users and profiles directly
 * through FirebaseAuth, then calls PiriIdLogin and idles the main looper so callbacks run. The
 * listener records every callback as "ok status" or "error status" in events, and most tests end
 * by comparing that list in order. Status values are checked as numbers or as PiriIdLogin's
 * constants, combined with bitwise OR where several apply.
 */
package com.belledor.piriidcore.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belledor.piriidcore.interfaces.LoginListener;
import com.belledor.piriidcore.interfaces.RoleCallback;
import com.belledor.piriidcore.models.Provider;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.TwitterAuthProvider;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** PiriIdLogin's status bits, linking, roles and providers on the Firebase Auth stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PiriIdLoginTest {

    private static final String MAIL = "okur@ornek.example";
    /**
     * JUnit builds a new test instance per test, so this list starts empty each time.
     */
    private final List<String> events = new ArrayList<>();
    private FirebaseAuth auth;
    private PiriIdLogin login;

    @Before
    public void signedOut() {
        FirebaseAuth.resetForTests();
        auth = FirebaseAuth.getInstance();
        // The listener is set in every @Before, so callbacks land in this instance's events list.
        login = PiriIdLogin.getInstance(RuntimeEnvironment.getApplication());
        login.setLoginListener(new LoginListener() {
            @Override
            public void onLoginCompleted(int status) {
                events.add("ok " + status);
            }

            @Override
            public void onLoginError(int status, Exception e) {
                events.add("error " + status);
            }
        });
        idle();
    }

    @Test
    public void emailAndAnonymousSignInReportVerification() {
        // Creating the user and signing in anonymously set up the state. The wrong password then
        // gives error 128 and leaves no current user.
        auth.createUserWithEmailAndPassword(MAIL, "gizli123");
        auth.signInAnonymously();
        login.signInEmail(MAIL, "yanlis1");
        idle();
        assertNull(auth.getCurrentUser());
        login.signInEmail(MAIL, "gizli123");
        idle();
        // The same sign-in is reported as ok 16 before the email is verified and ok 0 after.
        FirebaseAuth.setEmailVerifiedForTests(MAIL, true);
        login.signInEmail(MAIL, "gizli123");
        idle();
        FirebaseAuth.setEmailVerifiedForTests(MAIL, false);
        // With the email user still signed in after verification was switched off again, anonymous
        // sign-in keeps that user and reports ok 16. Only after signOut does it create an
        // anonymous user and report ok 0.
        login.signInAnonymously();
        idle();
        assertFalse(auth.getCurrentUser().isAnonymous());
        auth.signOut();
        login.signInAnonymously();
        idle();
        assertTrue(auth.getCurrentUser().isAnonymous());
        assertEquals(Arrays.asList("error 128", "ok 16", "ok 0", "ok 16", "ok 0"), events);
    }

    @Test
    public void providerSignInReportsMissingEmailOrExistingUser() {
        TwitterLoginButton twitter = new TwitterLoginButton(RuntimeEnvironment.getApplication());
        login.setTwitterLoginButton(twitter);
        twitter.performClick();
        idle();
        // The uid of the Twitter provider entry serves as the token to which the next step
        // attaches a profile.
        String token = auth.getCurrentUser().getProviderData().get(1).getUid();

        FirebaseAuth.resetForTests();
        // On the first click the token had no profile, which gives MISSING_EMAIL with
        // EMAIL_NOT_VERIFIED. Now its profile's email belongs to an existing account, so the click
        // ends in EXISTING_USER with no user signed in.
        FirebaseAuth.setProviderProfileForTests(token, MAIL, "Ayşe Yılmaz", null);
        auth.createUserWithEmailAndPassword(MAIL, "gizli123");
        auth.signOut();
        twitter.performClick();
        idle();
        assertNull(auth.getCurrentUser());
        assertEquals(Arrays.asList("ok " + (PiriIdLogin.LOGIN_STATUS_MISSING_EMAIL | PiriIdLogin.LOGIN_STATUS_EMAIL_NOT_VERIFIED),
                "error " + PiriIdLogin.LOGIN_STATUS_EXISTING_USER), events);
    }

    @Test
    public void onlyFacebookCountsAsVerified() {
        FirebaseAuth.setProviderProfileForTests("fb-token", MAIL, "Ayşe Yılmaz", null);
        auth.signInWithCredential(FacebookAuthProvider.getCredential("fb-token"));
        // Only the Facebook provider makes isUserEmailVerified true. Adding Twitter to the same
        // user, using Twitter alone, or having no user gives false.
        assertTrue(login.isUserEmailVerified());
        auth.getCurrentUser().linkWithCredential(TwitterAuthProvider.getCredential("tw-token", "s"));
        assertFalse(login.isUserEmailVerified());
        auth.signInWithCredential(TwitterAuthProvider.getCredential("tw-2", "s"));
        assertFalse(login.isUserEmailVerified());
        auth.signOut();
        assertFalse(login.isUserEmailVerified());
    }

    @Test
    public void linkingKeepsTheUserOrFallsBackToSignIn() {
        FirebaseAuth.setProviderProfileForTests("g-token", MAIL, "Ayşe Yılmaz", "http://images.sample-news.example/uye/ayse.png");
        auth.signInAnonymously();
        String uid = auth.getCurrentUser().getUid();
        // Linking Google to the anonymous user keeps its uid and takes the name and photo from the
        // profile.
        login.addLinkUser(GoogleAuthProvider.getCredential("g-token", null));
        idle();
        assertEquals(uid, auth.getCurrentUser().getUid());
        assertEquals("Ayşe Yılmaz", login.getName());
        assertEquals("http://images.sample-news.example/uye/ayse.png", login.getPhoto());

        auth.createUserWithEmailAndPassword("diger@ornek.example", "gizli123");
        // The credential is already linked to the first user, so linking it to the email user
        // fails with error 8 and that user stays signed in.
        login.addLinkUser(GoogleAuthProvider.getCredential("g-token", null));
        idle();
        assertEquals("diger@ornek.example", login.getMail());

        auth.signInAnonymously();
        // For a new anonymous user, the failed link falls back to signing in with the credential,
        // which brings back the first uid and reports ok 0.
        login.addLinkUser(GoogleAuthProvider.getCredential("g-token", null));
        idle();
        assertEquals(uid, auth.getCurrentUser().getUid());
        assertEquals(Arrays.asList("ok 0", "error 8", "ok 0"), events);
    }

    @Test
    public void createUserUpgradesAnonymousOrFailsOnUsedEmail() {
        auth.signInAnonymously();
        String uid = auth.getCurrentUser().getUid();
        // Creating an account while anonymous upgrades that user and keeps its uid, reporting ok
        // 16.
        login.createUserWithEmail("Ayşe Yılmaz", MAIL, "gizli123");
        idle();
        assertEquals(uid, auth.getCurrentUser().getUid());
        assertEquals(MAIL, login.getMail());
        assertEquals("Ayşe Yılmaz", login.getName());
        auth.signOut();
        // A second account on the same address fails with error 128. A new address succeeds with
        // ok 0.
        login.createUserWithEmail("Başkası", MAIL, "gizli123");
        idle();
        login.createUserWithEmail("Can Demir", "can@ornek.example", "gizli123");
        idle();
        assertEquals("Can Demir", login.getName());
        assertEquals(Arrays.asList("ok 16", "error 128", "ok 0"), events);
    }

    @Test
    public void rolesComeFromTheToken() {
        List<String> answers = new ArrayList<>();
        RoleCallback callback = new RoleCallback() {
            @Override
            public void onSuccess() {
                answers.add("var");
            }

            @Override
            public void onFailure() {
                answers.add("yok");
            }
        };
        // The first call comes with no user signed in and answers "yok".
        login.getRoleIsExist("dergikapak", callback);
        auth.createUserWithEmailAndPassword(MAIL, "gizli123");
        // The null entry checks a user with no roles. "okur" does not match, while "dergikapak"
        // and "admin" both count, giving the last two "var" answers.
        for (String role : new String[]{null, "okur", "dergikapak", "admin"}) {
            if (role != null) {
                FirebaseAuth.setRolesForTests(MAIL, role);
            }
            login.getRoleIsExist("dergikapak", callback);
            idle();
        }
        assertEquals(Arrays.asList("yok", "yok", "yok", "var", "var"), answers);
    }

    @Test
    public void providersSkipTheUserEntryAndUnlink() {
        auth.createUserWithEmailAndPassword(MAIL, "gizli123");
        auth.getCurrentUser().linkWithCredential(TwitterAuthProvider.getCredential("tw-token", "s"));
        // The list leaves out the user entry and keeps the email and Twitter providers. Only the
        // Twitter entry can be removed.
        List<Provider> providers = login.getProviders();
        assertEquals(2, providers.size());
        assertEquals("mail hesabı bağlı", providers.get(0).getEmail());
        assertFalse(providers.get(0).isDeletable());
        assertEquals("Twitter hesabı bağlı", providers.get(1).getEmail());
        assertTrue(providers.get(1).isDeletable());
        assertTrue(login.providerContains("twitter"));

        login.unlinkUser(TwitterAuthProvider.PROVIDER_ID);
        idle();
        // Unlinking Twitter a second time fails with error 128 because it is no longer linked.
        login.unlinkUser(TwitterAuthProvider.PROVIDER_ID);
        idle();
        assertFalse(login.providerContains("twitter"));
        assertEquals(Arrays.asList("ok 0", "error 128"), events);
    }

    /**
     * Runs every task posted to the main looper, which is where the login callbacks arrive.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
