/*
 * Tests the PiriID web sign-in screen in MainActivity and the drawer header it feeds. The local
 * server is HTTP and HTTPS proxy, so the token check that follows a finished login page is
 * answered locally. The test sets the PiriID cookie itself and calls the WebViewClient callbacks
 * by hand because no page really loads. Setup clears Firebase state and cookies, then waits for
 * the drawer header. Also covered are device accounts offered in a dialog, the never-ask choice,
 * the platform parameter on identity-service links, and the account menu that replaces magazine
 * rows while signed in.
 */
package com.belledor.dergikapak.login;

import static com.belledor.dergikapak.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belledor.dergikapak.DrawerFragment;
import com.belledor.dergikapak.MainActivity;
import com.belledor.dergikapak.R;
import com.belledor.dergikapak.service.ServiceUrl;
import com.belledor.dergikapak.service.data.Magazine;
import com.belledor.piriidui.LoginActivity;
import com.belledor.piriidui.ProfileActivity;
import com.belledor.piriidui.SettingsActivity;
import com.belledor.piriidui.UpdatePasswordActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import id.piri.android.authentication.PiriIDAccountManager;
import id.piri.android.authentication.PiriIDLoginInformation;
import id.piri.android.widget.LoginWebView;
import stubs.server.LocalServer;

/** The PiriID web login (token check over https through the local server) and the drawer's account header. */
@RunWith(RobolectricTestRunner.class)
public class PiriIDLoginTest {

    /**
     * The local token check accepts this cookie as the sample user's session, while other values
     * leave the user signed out.
     */
    private static final String COOKIE = "PiriID=ayse-oturum";
    private LocalServer server;
    private MainActivity activity;

    @Before
    public void startApp() throws Exception {
        FirebaseAuth.resetForTests();
        // CookieManager is a shared instance, so cookies are cleared to start each test signed
        // out.
        CookieManager.getInstance().removeAllCookies(null);
        server = LocalServer.startSample(0);
        server.useAsProxy();
        server.useAsHttpsProxy();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the drawer header gives header() and rows() something to read.
        waitFor(() -> drawerList().getHeaderViewsCount() > 0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void webLoginStoresUserAndHeaderShowsIt() throws Exception {
        assertEquals("Giriş yap", headerText(R.id.name));
        signIn();
        assertEquals("Ayşe Yılmaz", PiriIDLoginInformation.getUserName(activity));
        assertEquals("http://images.sample-news.example/uye/ayse.png", PiriIDLoginInformation.getImageUrl(activity));
        assertTrue(PiriIDLoginInformation.hasRoles(activity));
        assertEquals("Ayşe Yılmaz", headerText(R.id.name));
        assertEquals("okur@ornek.example", headerText(R.id.email));
        assertEquals(View.VISIBLE, header().findViewById(R.id.networkImage).getVisibility());
        // After sign-in the content frame no longer holds the login fragment.
        assertFalse(content() instanceof PiriIDLoginFragment);
    }

    @Test
    public void pageWithoutValidCookieLeavesUserSignedOut() throws Exception {
        LoginWebView web = openLogin();
        // A finish before any cookie is set only hides the progress bar.
        shadowOf(web).getWebViewClient().onPageFinished(web, ServiceUrl.PIRI_ID_LOGIN_URL);
        assertEquals(View.INVISIBLE, ((View) web.getParent()).findViewById(R.id.progressBar).getVisibility());

        finishPage(web, "PiriID=yanlis");
        // The condition stays false, so waitFor runs its full 200 rounds. That gives the rejected
        // token check time to answer before the assertions.
        waitFor(() -> PiriIDLoginInformation.isLogged(activity));
        assertFalse(PiriIDLoginInformation.isLogged(activity));
        assertEquals("Giriş yap", headerText(R.id.name));
        assertTrue(content() instanceof PiriIDLoginFragment);
    }

    @Test
    public void deviceAccountIsOfferedAndChosen() throws Exception {
        // With a device account, opening login shows the accounts dialog and loads no page yet.
        // Choosing the account sets its stored cookie for the login URL, loads the page and closes
        // the dialog.
        PiriIDAccountManager.createPiriIDAccountOnDevice("okur@ornek.example", "", activity, COOKIE, null);
        LoginWebView web = openLogin();
        AccountsDialogFragment dialog = accountsDialog();
        ListView list = dialog.getView().findViewById(R.id.list);
        assertEquals("okur@ornek.example", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText());
        assertNull(shadowOf(web).getLastLoadedUrl());

        list.performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(ServiceUrl.PIRI_ID_LOGIN_URL, shadowOf(web).getLastLoadedUrl());
        assertEquals(COOKIE, CookieManager.getInstance().getCookie(ServiceUrl.PIRI_ID_LOGIN_URL));
        assertNull(accountsDialog());
    }

    @Test
    public void deviceAccountWithoutTokenStillLoadsThePage() throws Exception {
        // This account has a password and no token, and choosing it still loads the login page.
        PiriIDAccountManager.createPiriIDAccountOnDevice("okur@ornek.example", "gizli123", activity, null);
        LoginWebView web = openLogin();
        accountsDialog().getView().<ListView>findViewById(R.id.list).performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(ServiceUrl.PIRI_ID_LOGIN_URL, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void identityServiceLinkLoadsOnceWithThePlatform() throws Exception {
        LoginWebView web = openLogin();
        // The override returns true and loads the link again without its trailing '#' and with
        // platform=android added.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://id-service.example/kayit#"));
        assertEquals("https://id-service.example/kayit?platform=android", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void skippedWithNeverAskIsNotOfferedAgain() throws Exception {
        PiriIDAccountManager.createPiriIDAccountOnDevice("okur@ornek.example", "", activity, COOKIE, null);
        LoginWebView web = openLogin();
        View dialog = accountsDialog().getView();
        ((CheckBox) dialog.findViewById(R.id.neverAsk)).setChecked(true);
        dialog.findViewById(R.id.skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ServiceUrl.PIRI_ID_LOGIN_URL, shadowOf(web).getLastLoadedUrl());
        assertFalse(PiriIDLoginInformation.showPiriIdDialog(activity));

        activity.onBackPressed();
        web = openLogin();
        assertNull(accountsDialog());
        assertEquals(ServiceUrl.PIRI_ID_LOGIN_URL, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void emailLineTogglesAccountMenu() throws Exception {
        signIn();
        header().findViewById(R.id.email).performClick();
        // Clicking the email swaps the magazine rows for four account entries and hides the
        // category part of the header. A second click restores the magazines.
        assertEquals(Arrays.asList("Profil", "Şifre Değiştirme", "Sosyal Ağ Birleştirme", "Çıkış"), rows());
        assertEquals(View.GONE, header().findViewById(R.id.category).getVisibility());
        // The web sign-in has no Firebase user for these screens: each entry opens the sign-in screen.
        for (int i = 0; i < 3; i++) {
            clickRow(rows().get(i));
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Once a Firebase user exists, the same first three entries open the profile, password and
        // settings screens in that order.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("okur@ornek.example", "gizli123");
        Class<?>[] screens = {ProfileActivity.class, UpdatePasswordActivity.class, SettingsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            clickRow(rows().get(i));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        header().findViewById(R.id.email).performClick();
        assertTrue(rows().contains("Bilim Dünyası"));
        assertEquals(View.VISIBLE, header().findViewById(R.id.category).getVisibility());
    }

    @Test
    public void signOutRestoresHeader() throws Exception {
        signIn();
        header().findViewById(R.id.email).performClick();
        // Signing out clears login and roles, resets the header name, hides the email line and
        // brings back the magazine rows.
        clickRow("Çıkış");
        assertFalse(PiriIDLoginInformation.isLogged(activity));
        assertFalse(PiriIDLoginInformation.hasRoles(activity));
        assertEquals("Giriş yap", headerText(R.id.name));
        assertEquals(View.GONE, header().findViewById(R.id.email).getVisibility());
        assertTrue(rows().contains("Bilim Dünyası"));
    }

    /** Opens the login page from the toolbar menu, the page sets the PiriID cookie, the token check answers. */
    private void signIn() throws InterruptedException {
        finishPage(openLogin(), COOKIE);
        waitFor(() -> PiriIDLoginInformation.isLogged(activity));
        assertEquals("okur@ornek.example", PiriIDLoginInformation.getUserEmail(activity));
    }

    private LoginWebView openLogin() throws InterruptedException {
        // Clicks the toolbar item and waits until the content frame holds the login fragment, then
        // returns its LoginWebView.
        shadowOf(activity).clickMenuItem(R.id.piri_id);
        waitFor(() -> content() instanceof PiriIDLoginFragment);
        return content().getView().findViewById(R.id.webView);
    }

    private void finishPage(LoginWebView web, String cookie) {
        // The cookie is set first so it is present when the finish callback runs.
        CookieManager.getInstance().setCookie(ServiceUrl.PIRI_ID_LOGIN_URL, cookie);
        shadowOf(web).getWebViewClient().onPageFinished(web, ServiceUrl.PIRI_ID_LOGIN_URL);
    }

    private AccountsDialogFragment accountsDialog() {
        // The dialog lives in the content fragment's child manager under an empty tag, and null
        // means it is not shown.
        return (AccountsDialogFragment) content().getChildFragmentManager().findFragmentByTag("");
    }

    private Fragment content() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private ListView drawerList() {
        DrawerFragment drawer = (DrawerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.drawer_frame);
        return drawer.getView().findViewById(R.id.list);
    }

    private View header() {
        // Position 0 of the wrapping adapter is the account header, rebuilt on each call so it
        // reflects the current state.
        return drawerList().getAdapter().getView(0, null, drawerList());
    }

    private String headerText(int id) {
        return ((TextView) header().findViewById(id)).getText().toString();
    }

    private ListAdapter rowAdapter() {
        return ((HeaderViewListAdapter) drawerList().getAdapter()).getWrappedAdapter();
    }

    /**
     * Reads each row of the wrapped adapter as a Magazine and collects its display name, which
     * includes the account-menu entries.
     */
    private List<String> rows() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rowAdapter().getCount(); i++) {
            names.add(((Magazine) rowAdapter().getItem(i)).getNameFormat());
        }
        return names;
    }

    private void clickRow(String text) {
        // Finds the row by display name and clicks it, and the idle runs the work the click posts.
        rowAdapter().getView(rows().indexOf(text), null, drawerList()).findViewById(R.id.category).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
