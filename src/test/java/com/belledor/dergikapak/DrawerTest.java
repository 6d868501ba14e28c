/*
 * Covers the drawer's magazine list in MainActivity, fed by LocalServer through the HTTP proxy. It
 * checks the first load and reuse of the stored list while the last sync date is within
 * Config.CATEGORY_SYNC_DAY_LIMIT days. It also checks paging with the "more" row, the retry view
 * after an empty or failed answer, and which reader a row opens. start() rebuilds the activity and
 * waits for the list header, which the tests take as the sign that the answer was applied. rows()
 * unwraps the HeaderViewListAdapter to reach the CategoryAdapter.
 */
package com.belledor.dergikapak;

import static com.belledor.dergikapak.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.belledor.dergikapak.helper.Config;
import com.belledor.dergikapak.helper.LoginHelper;
import com.belledor.dergikapak.magazines.ReadMagazineActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubs.server.LocalServer;

/** The drawer's magazine list: server, cache, "more", retry, and a row opening the reader. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private LocalServer server;
    private MainActivity activity;

    @Before
    public void startServer() throws Exception {
        // Firebase auth state is static, so it is reset to keep a user from an earlier test out of
        // this one.
        FirebaseAuth.resetForTests();
        LoginHelper.setIsShowTutorial(RuntimeEnvironment.getApplication(), false);
        server = LocalServer.startSample(0);
        server.useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listComesFromServerThenFromCacheUntilOlderThanLimit() throws Exception {
        start();
        // The sample has more magazines than one page holds, so ten are shown;
        // moreFooterShowsTheRest reaches an eleventh.
        assertEquals(10, rows().getCount());
        assertEquals("Bilim Dünyası", rows().getItem(0).getNameFormat());

        server.stop();
        // The new server puts "Yeni Dergi" first. Seeing it first proves a fresh download, and not
        // seeing it proves the stored list was reused.
        server = LocalServer.start(0);
        server.addMagazine("yeni-dergi", "Yeni Dergi", "Yeni Dergi");
        server.loadSample();
        server.useAsProxy();
        // With a limit of N days, a sync N-1 days old keeps the stored list, while N+1 days old
        // makes the next start fetch again.
        LoginHelper.setLastSyncDate(activity, daysAgo(Config.CATEGORY_SYNC_DAY_LIMIT - 1));
        start();
        assertEquals("Bilim Dünyası", rows().getItem(0).getNameFormat());

        LoginHelper.setLastSyncDate(activity, daysAgo(Config.CATEGORY_SYNC_DAY_LIMIT + 1));
        start();
        assertEquals("Yeni Dergi", rows().getItem(0).getNameFormat());

        // An answer without magazines is no sync: the next start asks the server again.
        LoginHelper.setLastSyncDate(activity, daysAgo(Config.CATEGORY_SYNC_DAY_LIMIT + 1));
        server.stop();
        server = LocalServer.start(0);
        server.useAsProxy();
        // The empty answer shows the drawer's retry view and leaves the old sync date in place, so
        // the start after adding a magazine fetches again.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View error = view(R.id.drawer_frame, R.id.llErrorView);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        server.addMagazine("baska-dergi", "Başka Dergi", "Başka Dergi");
        start();
        assertEquals("Başka Dergi", rows().getItem(0).getNameFormat());
    }

    @Test
    public void moreFooterShowsTheRest() throws Exception {
        start();
        CategoryAdapter adapter = rows();
        // Position 9 is the last of the ten rows and carries the "more" control. Clicking it
        // appends the rest to the same adapter (10 to 11 rows), and the new last row hides the
        // control.
        View more = adapter.getView(9, null, list()).findViewById(R.id.llMore);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        assertEquals(11, adapter.getCount());
        assertEquals("Otomobil Tutkusu", adapter.getItem(10).getNameFormat());
        assertEquals(View.GONE, adapter.getView(10, null, list()).findViewById(R.id.llMore).getVisibility());
    }

    @Test
    public void fewerThanTenMagazinesAreAllListedAndOpenTheReader() throws Exception {
        server.stop();
        server = LocalServer.start(0);
        // Six magazines are below the page size of ten, so all are listed and no row shows "more".
        for (int i = 1; i <= 6; i++) {
            server.addMagazine("dergi-" + i, "Dergi " + i, "Dergi " + i);
        }
        server.useAsProxy();
        start();
        assertEquals(6, rows().getCount());
        assertEquals(View.GONE, rows().getView(5, null, list()).findViewById(R.id.llMore).getVisibility());
        rows().getView(5, null, list()).findViewById(R.id.category).performClick();
        // The reader intent carries the id passed first to addMagazine as its nameUf extra.
        assertEquals("dergi-6", shadowOf(activity).getNextStartedActivity().getStringExtra("nameUf"));
    }

    @Test
    public void emptyOrFailingAnswerShowsRetryViewThatLoadsAgain() throws Exception {
        server.stop();
        server = LocalServer.start(0);
        server.useAsProxy();
        // An empty server makes the drawer and the tabs in the content frame each show their own
        // retry view.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View drawerError = view(R.id.drawer_frame, R.id.llErrorView);
        View tabsError = view(R.id.content_frame, R.id.llErrorView);
        waitFor(() -> drawerError.getVisibility() == View.VISIBLE && tabsError.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, drawerError.getVisibility());
        assertEquals(View.VISIBLE, tabsError.getVisibility());

        // Pointing the proxy at the stopped server's port makes the next request fail. The retry
        // view hides at once on click and comes back when the failure arrives.
        int port = server.getPort();
        server.stop();
        System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(port));
        drawerError.performClick();
        assertEquals(View.GONE, drawerError.getVisibility());
        waitFor(() -> drawerError.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, drawerError.getVisibility());

        server = LocalServer.startSample(0);
        server.useAsProxy();
        // Each retry view reloads only its own part, so both are clicked. With sample data the
        // drawer gets ten rows and the tab strip eleven children.
        drawerError.performClick();
        tabsError.performClick();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) view(R.id.content_frame, R.id.sliding_tabs)).getChildAt(0);
        waitFor(() -> list().getHeaderViewsCount() > 0 && tabs.getChildCount() > 0);
        assertEquals(View.GONE, drawerError.getVisibility());
        assertEquals(10, rows().getCount());
        assertEquals(View.GONE, tabsError.getVisibility());
        assertEquals(11, tabs.getChildCount());
    }

    @Test
    public void rowOpensRemoteReaderForGuestsAndMemberReaderForMembers() throws Exception {
        start();
        // Row 1 is the second sample magazine, and a guest gets the remote-reader action.
        rows().getView(1, null, list()).findViewById(R.id.category).performClick();
        Intent guest = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadMagazineActivity.ACTION_VIEW_REMOTE, guest.getAction());
        assertEquals("tarih-sayfalari", guest.getStringExtra("nameUf"));

        // Creating the Firebase user and giving it the role tag makes LoginHelper.hasRoles true
        // after a restart; roles arrive asynchronously, hence waitFor. The member intent then adds
        // today's date as dd-MM-yyyy and the row position.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("okur@ornek.example", "gizli123");
        FirebaseAuth.setRolesForTests("okur@ornek.example", activity.getString(R.string.role_tag));
        start();
        waitFor(() -> LoginHelper.hasRoles(activity));
        rows().getView(1, null, list()).findViewById(R.id.category).performClick();
        Intent member = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadMagazineActivity.ACTION_VIEW_MEMBER, member.getAction());
        assertEquals("tarih-sayfalari", member.getStringExtra("nameUf"));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()), member.getStringExtra("date"));
        assertEquals(1, member.getIntExtra("position", -1));
    }

    private void start() throws InterruptedException {
        // Builds a fresh MainActivity and pumps the looper until the list header appears.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> list().getHeaderViewsCount() > 0);
    }

    private View view(int fragmentFrame, int id) {
        return activity.getSupportFragmentManager().findFragmentById(fragmentFrame).getView().findViewById(id);
    }

    private ListView list() {
        return (ListView) view(R.id.drawer_frame, R.id.list);
    }

    private CategoryAdapter rows() {
        return (CategoryAdapter) ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter();
    }

    /**
     * Formats a moment the given number of days back in the dd-MM-yyyy:HH:mm:ss pattern with
     * Config.LOCALE, for example 2 days is now minus 172,800,000 ms. The 24L keeps the product a
     * long; in int arithmetic it would overflow beyond about 24.8 days.
     */
    private static String daysAgo(int days) {
        return new SimpleDateFormat("dd-MM-yyyy:HH:mm:ss", new Locale(Config.LOCALE))
                .format(new Date(System.currentTimeMillis() - days * 24L * 60 * 60 * 1000));
    }
}
