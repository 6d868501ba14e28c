/*
 * These tests run the sign-in and account screens under Robolectric against FirebaseAuth, checking
 * what each screen starts, shows and returns. start() builds and sets up an activity and click()
 * performs a click. Both then run the main looper, so auth results handled there take effect
 * before each assertion. Tests that reach the mail API start a LocalServer as an https proxy and
 * clear ServiceHelper's cached client, so the next request builds a client that goes through it.
 * Successful flows are checked to finish with LoginActivity.REQUEST_CODE as the result code.
 */
package com.belledor.piriidui;

import static com.belledor.dergikapak.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belledor.piriidcore.services.ServiceHelper;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.auth.TwitterAuthProvider;
import com.google.firebase.auth.UserProfileChangeRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import stubs.server.LocalServer;

/** The sign-in and account screens, opened as DrawerFragment and ProfileActivity open them. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private static final String MAIL = "okur@ornek.example";
    private FirebaseAuth auth;
    /**
     * The server stays null unless a test called startMailApi, and stopServer relies on that to
     * skip cleanup.
     */
    private LocalServer server;

    @Before
    public void signedOut() {
        FirebaseAuth.resetForTests();
        auth = FirebaseAuth.getInstance();
        // Runs anything the reset and getInstance posted, so no auth event from the reset reaches
        // a test.
        idle();
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop();
            // Clears the client again, so a later test does not reuse a client built around the
            // stopped proxy.
            newMailClient();
        }
    }

    /** The mail API over https through the local server; this email is known to it. */
    private void startMailApi(String email) throws Exception {
        // Port 0 lets the system choose a free port.
        server = LocalServer.start(0);
        // Registers the address with the server; the reset and activation mails in these tests are
        // sent for it.
        server.addUser(email, "Okur", null, null);
        server.useAsHttpsProxy();
        newMailClient();
    }

    /** ServiceHelper builds its client once per process, perhaps before the local certificate was trusted: build it anew. */
    private static void newMailClient() throws Exception {
        // This reflection depends on the private static field being named networkClient. If it
        // were renamed, getDeclaredField would throw NoSuchFieldException. A null target is passed
        // because the field is static.
        Field client = ServiceHelper.class.getDeclaredField("networkClient");
        client.setAccessible(true);
        client.set(null, null);
    }

    @Test
    public void loginScreenHandsChoicesToPiriIdLogin() {
        LoginActivity login = start(LoginActivity.class);
        // The card opens the form for a result instead of starting it plainly, so the login screen
        // can react when the form returns.
        click(login, R.id.piri_login_card);
        assertEquals(LoginFormActivity.class.getName(),
                shadowOf(login).getNextStartedActivityForResult().intent.getComponent().getClassName());

        click(login, R.id.twitter_login_button);
        // Index 1 is used because FirebaseUser's provider data lists the firebase entry first. The
        // Twitter sign-in is therefore the second entry.
        assertEquals(TwitterAuthProvider.PROVIDER_ID, auth.getCurrentUser().getProviderData().get(1).getProviderId());
        IntentForResult mail = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CompleteMailActivity.class.getName(), mail.intent.getComponent().getClassName());
        // The login screen stays open while the mail screen is pending, and cancelling that screen
        // still finishes login with REQUEST_CODE.
        assertFalse(login.isFinishing());
        shadowOf(login).receiveResult(mail.intent, Activity.RESULT_CANCELED, null);
        assertTrue(login.isFinishing());
        assertEquals(LoginActivity.REQUEST_CODE, shadowOf(login).getResultCode());
    }

    @Test
    public void bottomButtonSignsInAnonymously() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.bottom_button);
        assertTrue(auth.getCurrentUser().isAnonymous());
        assertTrue(login.isFinishing());
        assertEquals(LoginActivity.REQUEST_CODE, shadowOf(login).getResultCode());
    }

    @Test
    public void emailFormShowsErrorsThenSignsIn() {
        // Creating the account and then signing out leaves a known account with nobody signed in.
        auth.createUserWithEmailAndPassword(MAIL, "gizli123");
        auth.signOut();
        LoginFormActivity form = start(LoginFormActivity.class);
        // With both fields empty, only the email error is shown. The password error appears only
        // once the email is valid.
        click(form, R.id.sign_in_button);
        assertEquals(form.getString(R.string.email_error), error(form, R.id.email_layout));
        field(form, R.id.email_layout).setText(MAIL);
        click(form, R.id.sign_in_button);
        assertEquals(form.getString(R.string.password_error), error(form, R.id.password_layout));

        field(form, R.id.password_layout).setText("yanlis1");
        click(form, R.id.sign_in_button);
        // A wrong password shows a toast, signs nobody in and keeps the form open.
        assertEquals(form.getString(R.string.piri_id_email_login_error), ShadowToast.getTextOfLatestToast());
        assertNull(auth.getCurrentUser());
        assertFalse(form.isFinishing());

        field(form, R.id.password_layout).setText("gizli123");
        click(form, R.id.sign_in_button);
        assertEquals(MAIL, auth.getCurrentUser().getEmail());
        assertTrue(form.isFinishing());
        assertEquals(LoginActivity.REQUEST_CODE, shadowOf(form).getResultCode());
    }

    @Test
    public void forgotPasswordChecksEmailThenSendsResetMail() throws Exception {
        startMailApi(MAIL);
        LoginFormActivity form = start(LoginFormActivity.class);
        // An incomplete address is rejected before any reset request is made.
        field(form, R.id.email_layout).setText("okur@");
        click(form, R.id.forgot_password_button);
        assertEquals(form.getString(R.string.email_error), error(form, R.id.email_layout));

        field(form, R.id.email_layout).setText(MAIL);
        click(form, R.id.forgot_password_button);
        // The reset request goes over the network off the main thread, so a single idle is not
        // enough and waitFor polls for the toast.
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(form.getString(R.string.piri_id_reset_mail_sent), ShadowToast.getTextOfLatestToast());
        // The server records each sent mail as kind:address, so exactly one reset mail must have
        // gone out.
        assertEquals(Collections.singletonList("reset:" + MAIL), server.getSentMails());
    }

    @Test
    public void completeMailSetsEmailAndSendsActivation() throws Exception {
        startMailApi(MAIL);
        // The user signs in through the Twitter provider before the screen opens, the same case in
        // which the login screen starts this screen.
        auth.signInWithCredential(TwitterAuthProvider.getCredential("tw-token", "tw-secret"));
        CompleteMailActivity screen = start(CompleteMailActivity.class);
        click(screen, R.id.update_mail_button);
        assertEquals(screen.getString(R.string.email_error), error(screen, R.id.email_layout));

        field(screen, R.id.email_layout).setText(MAIL);
        click(screen, R.id.update_mail_button);
        // The screen finishes only after the network round trip, hence the polling.
        waitFor(screen::isFinishing);
        assertEquals(MAIL, auth.getCurrentUser().getEmail());
        assertEquals(Collections.singletonList("activation:" + MAIL), server.getSentMails());
        assertEquals(screen.getString(R.string.piri_id_activation_mail_sent), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.REQUEST_CODE, shadowOf(screen).getResultCode());
    }

    @Test
    public void usedEmailShowsItsError() {
        auth.createUserWithEmailAndPassword(MAIL, "gizli123");
        // The second account created becomes the signed-in user, so the screen opens with that
        // user's address filled in.
        auth.createUserWithEmailAndPassword("diger@ornek.example", "gizli123");
        CompleteMailActivity screen = start(CompleteMailActivity.class);
        assertEquals("diger@ornek.example", field(screen, R.id.email_layout).getText().toString());
        field(screen, R.id.email_layout).setText(MAIL);
        click(screen, R.id.update_mail_button);
        // A taken address shows its error on the field. The user's email stays unchanged and the
        // screen stays open.
        assertEquals(screen.getString(R.string.piri_id_email_in_use_error), error(screen, R.id.email_layout));
        assertEquals("diger@ornek.example", auth.getCurrentUser().getEmail());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void profileShowsUserOpensPasswordAndSignsOut() {
        auth.createUserWithEmailAndPassword(MAIL, "gizli123");
        // The display name is expected in nick_name and the email in the location view.
        auth.getCurrentUser().updateProfile(new UserProfileChangeRequest.Builder().setDisplayName("Ayşe Yılmaz").build());
        ProfileActivity profile = start(ProfileActivity.class);
        assertEquals("Ayşe Yılmaz", text(profile.findViewById(R.id.nick_name)));
        assertEquals(MAIL, text(profile.findViewById(R.id.location)));

        click(profile, R.id.change_password);
        assertEquals(UpdatePasswordActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // Logging out signs the user out and also finishes the profile with REQUEST_CODE.
        click(profile, R.id.logout);
        assertNull(auth.getCurrentUser());
        assertTrue(profile.isFinishing());
        assertEquals(LoginActivity.REQUEST_CODE, shadowOf(profile).getResultCode());
    }

    @Test
    public void updatePasswordChecksInOrderThenSaves() {
        auth.createUserWithEmailAndPassword(MAIL, "gizli123");
        UpdatePasswordActivity screen = start(UpdatePasswordActivity.class);
        // The checks run in this order: empty password, then "yeni1" at five characters (too
        // short), then a missing repeat, then a repeat that differs. The screen finishes only when
        // all of them pass.
        click(screen, R.id.save_button);
        assertEquals(screen.getString(R.string.password_error), error(screen, R.id.password_layout));
        field(screen, R.id.password_layout).setText("yeni1");
        click(screen, R.id.save_button);
        assertEquals(screen.getString(R.string.password_length_error), error(screen, R.id.password_layout));
        field(screen, R.id.password_layout).setText("yeni123");
        click(screen, R.id.save_button);
        assertEquals(screen.getString(R.string.password_again_error), error(screen, R.id.password_again_layout));
        field(screen, R.id.password_again_layout).setText("yeni124");
        click(screen, R.id.save_button);
        assertEquals(screen.getString(R.string.password_match_error), error(screen, R.id.password_again_layout));
        assertFalse(screen.isFinishing());

        field(screen, R.id.password_again_layout).setText("yeni123");
        click(screen, R.id.save_button);
        assertTrue(screen.isFinishing());
        auth.signOut();
        // Signing in again with the new password proves that the save reached the auth state.
        assertTrue(auth.signInWithEmailAndPassword(MAIL, "yeni123").isSuccessful());
    }

    @Test
    public void linkedAccountsListedAndDeleteUnlinks() {
        auth.createUserWithEmailAndPassword(MAIL, "gizli123");
        // This gives the Google token the profile that the linked entry shows, so the row carries
        // that name.
        FirebaseAuth.setProviderProfileForTests("g-token", MAIL, "Ayşe Yılmaz", null);
        auth.getCurrentUser().linkWithCredential(GoogleAuthProvider.getCredential("g-token", null));
        SettingsActivity screen = start(SettingsActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycler);
        // The three provider entries (firebase, password and Google) show as two rows: the mail
        // sign-in at 0 and Google at 1.
        assertEquals(2, list.getAdapter().getItemCount());
        View google = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Ayşe Yılmaz", text(google.findViewById(R.id.nick_name)));
        assertEquals("Google hesabı bağlı", text(google.findViewById(R.id.email)));
        // The mail sign-in can't be removed; Google can while another account is listed.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).getVisibility());
        assertEquals(View.VISIBLE, google.findViewById(R.id.delete).getVisibility());

        google.findViewById(R.id.delete).performClick();
        idle();
        // Deleting unlinks Google: provider data drops from three entries to two, the list from
        // two rows to one, and the fetch_data view is hidden.
        assertEquals(2, auth.getCurrentUser().getProviderData().size());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.fetch_data).getVisibility());
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // An explicit intent is used, as the calling screens use. setup() runs the activity
        // through create, start and resume before the looper is drained.
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The ids point at TextInputLayouts, so the EditText inside each one carries both the text and
     * the error.
     */
    private static EditText field(Activity activity, int layoutId) {
        return ((TextInputLayout) activity.findViewById(layoutId)).getEditText();
    }

    private static String error(Activity activity, int layoutId) {
        // String.valueOf turns the error CharSequence into a String, so it compares equal with
        // getString, and a missing error becomes "null".
        return String.valueOf(field(activity, layoutId).getError());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

}
