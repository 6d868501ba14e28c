/*
 * Robolectric tests that drive MainActivity and ReadMagazineActivity against a LocalServer, which
 * is started before each test and stopped after it. Setup adds one extra issue to the sample data
 * before the server takes over the app's requests. Replies come back on other threads, so every
 * check waits in waitFor, which pumps the main looper until its condition holds. The page and
 * issues helpers find the MagazineSlideFragment whose "nameUf" argument matches, inside the tab
 * fragment in content_frame. The tap helper finds a reader page fragment by its "isFullScreen" and
 * "position" arguments.
 */
package com.belledor.dergikapak.magazines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belledor.dergikapak.MainActivity;
import com.belledor.dergikapak.R;
import com.belledor.dergikapak.SettingsActivity;
import com.belledor.dergikapak.helper.LoginHelper;
import com.belledor.dergikapak.service.data.Magazine;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.server.LocalServer;

/** The magazine tabs, the month picker and the reader's flows on the local server's sample data. */
@RunWith(RobolectricTestRunner.class)
public class MagazinesTest {

    // One more issue of the first magazine, three months back, so it has 3 issues and the others 2.
    private static final LocalDate OLD_ISSUE = LocalDate.now().withDayOfMonth(1).minusMonths(3).withDayOfMonth(15);
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        // Clears the FirebaseAuth test state so no user from an earlier test carries over.
        FirebaseAuth.resetForTests();
        // With the tutorial turned off, the launched MainActivity goes straight to the magazine
        // tabs.
        LoginHelper.setIsShowTutorial(RuntimeEnvironment.getApplication(), false);
        // Starts the local server with its sample magazines and issues.
        server = LocalServer.startSample(0);
        // OLD_ISSUE is built from the first day of the current month, moved three months back,
        // then set to the 15th. That issue therefore falls in a month that holds no sample issue
        // of this magazine.
        server.addIssue("bilim-dunyasi", OLD_ISSUE.toString(), "http://images.sample-news.example/kapak/eski.jpg",
                "http://www.sample-news.example/bilim-dunyasi/eski");
        // This runs last, after the extra issue has been added, so the app sees the full data set
        // from its first request.
        server.useAsProxy();
    }

    @After
    public void stopServer() {
        // Stopping here lets the next test start its own server.
        server.stop();
    }

    @Test
    public void tabPerMagazineListsItsIssuesAndATapOpensTheReader() throws Exception {
        // setup() takes the activity through create, start and resume, so the tabs fragment is
        // attached.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab layout's first child is the strip that holds one view per tab, so its child
        // count is the tab count.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
        RecyclerView first = issues(activity, "bilim-dunyasi");
        // Both the tabs and the issue list fill only after the server's reply is handled on the
        // main looper.
        waitFor(() -> tabs.getChildCount() > 0 && first.getAdapter() != null);
        // The sample data has eleven magazines. The first tab's list has three issues, the two
        // sample ones plus OLD_ISSUE.
        assertEquals(11, tabs.getChildCount());
        assertEquals("Bilim Dünyası", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(3, first.getAdapter().getItemCount());

        // Without roles, a tap starts the local reader, which receives the whole list of 3 issues
        // and the tapped index 0.
        first.getChildAt(0).findViewById(R.id.page).performClick();
        Intent local = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadMagazineActivity.ACTION_VIEW_LOCAL, local.getAction());
        assertEquals(3, local.getParcelableArrayListExtra("news").size());
        assertEquals(0, local.getIntExtra("position", -1));
        // Once roles are set, the same tap starts the member reader. Its "date" extra is the first
        // day of the current month, written as dd-MM-yyyy.
        LoginHelper.setRoles(activity, true);
        first.getChildAt(0).findViewById(R.id.page).performClick();
        Intent member = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadMagazineActivity.ACTION_VIEW_MEMBER, member.getAction());
        assertEquals(LocalDate.now().withDayOfMonth(1).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                member.getStringExtra("date"));
        // An issue inserted above moves the first row down without rebinding it: a tap opens it at its new place.
        View shifted = first.getChildAt(0);
        // LocalDateTime.toString() leaves out the seconds at midnight, giving "yyyy-MM-ddT00:00".
        // Appending ":00" adds a seconds field.
        Magazine newer = new Magazine();
        newer.setDate(LocalDate.now().atStartOfDay().toString() + ":00");
        ((MagazineAdapter) first.getAdapter()).addItem(newer, 0);
        // A condition that is already true makes waitFor pump the looper exactly once, which lays
        // out the inserted row.
        waitFor(() -> true);
        // The old row now sits at adapter position 1. The started intent shows position 1 with the
        // date unchanged, so the click reads the position at tap time.
        shifted.findViewById(R.id.page).performClick();
        Intent shiftedMember = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, shiftedMember.getIntExtra("position", -1));
        assertEquals(member.getStringExtra("date"), shiftedMember.getStringExtra("date"));

        // Tapping the second tab moves the ViewPager to item 1, whose magazine has the two sample
        // issues.
        tabs.getChildAt(1).performClick();
        RecyclerView second = issues(activity, "tarih-sayfalari");
        waitFor(() -> second.getAdapter() != null);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(2, second.getAdapter().getItemCount());
    }

    @Test
    public void monthPickerLoadsThatMonthsIssues() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = issues(activity, "bilim-dunyasi");
        waitFor(() -> list.getAdapter() != null);
        // The selectDate button shows a DatePickerDialog, added under the tag "date" to the page's
        // child fragment manager.
        page(activity, "bilim-dunyasi").getView().findViewById(R.id.selectDate).performClick();
        pickOldIssueMonth(activity);
    }

    @Test
    public void monthPickerShownWhenTheActivityIsRecreatedStillLoads() throws Exception {
        // The controller is kept so the activity can be recreated while the picker is showing.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> page(controller.get(), "bilim-dunyasi") != null);
        page(controller.get(), "bilim-dunyasi").getView().findViewById(R.id.selectDate).performClick();
        // The test waits until the dialog fragment is attached, so recreating the activity has it
        // to restore.
        waitFor(() -> page(controller.get(), "bilim-dunyasi").getChildFragmentManager().findFragmentByTag("date") != null);
        // pickOldIssueMonth looks up the page, the list and the dialog again inside the recreated
        // activity.
        pickOldIssueMonth(controller.recreate().get());
    }

    @Test
    public void leavingBeforeTheMagazinesArriveIsQuiet() throws Exception {
        // The activity is destroyed before the magazine list can arrive.
        Robolectric.buildActivity(MainActivity.class).create().start().stop().destroy();
        // The sleep gives the request time to finish on its own thread, and the looper pump that
        // follows runs any late callback. The test passes as long as nothing throws.
        Thread.sleep(2000);
        waitFor(() -> true);
    }

    /** Chooses the old issue's month in the shown month picker; the tab lists that issue alone. */
    private static void pickOldIssueMonth(MainActivity activity) throws InterruptedException {
        // Both lookups search the given activity, so this works on a recreated instance too.
        RecyclerView list = issues(activity, "bilim-dunyasi");
        Fragment page = page(activity, "bilim-dunyasi");
        waitFor(() -> list.getAdapter() != null && page.getChildFragmentManager().findFragmentByTag("date") != null);
        DatePickerDialog dialog = (DatePickerDialog) ((DialogFragment) page.getChildFragmentManager()
                .findFragmentByTag("date")).getDialog();
        // DatePicker months count from 0, hence getMonthValue() - 1. The day is set to 1 because
        // only the month matters here.
        dialog.getDatePicker().updateDate(OLD_ISSUE.getYear(), OLD_ISSUE.getMonthValue() - 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only OLD_ISSUE falls in that month, so the list drops to one row, and its date text
        // begins with its day, 15.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.date)).getText().toString().startsWith("15 "));
    }

    @Test
    public void localReaderTogglesFramedPagerWithIndicatorSharesAndOpensSettings() throws Exception {
        // The reader opens on index 1 of three issues, so the full-screen pager (pager2) starts on
        // item 1.
        ReadMagazineActivity reader = readLocal();
        ViewPager full = reader.findViewById(R.id.pager2);
        ViewPager framed = reader.findViewById(R.id.pager);
        assertEquals(3, full.getAdapter().getCount());
        assertEquals(1, full.getCurrentItem());

        // Tapping the shown full-screen page swaps to the framed pager (pager) and shows the
        // toolbar and indicator. The seek bar stays gone in the local reader. Pagination is the
        // 1-based position over the count, here 2/3.
        tap(reader, true, 1);
        assertEquals(View.VISIBLE, framed.getVisibility());
        assertEquals(View.INVISIBLE, full.getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.indicator).getVisibility());
        assertEquals(View.GONE, reader.findViewById(R.id.seekbar).getVisibility());
        assertEquals("2/3", ((TextView) reader.findViewById(R.id.pagination)).getText().toString());
        assertEquals("Sayı 2", ((TextView) reader.findViewById(R.id.title)).getText().toString());

        // The share item starts an intent whose EXTRA_INTENT holds an ACTION_SEND carrying the
        // shown issue's link.
        shadowOf(reader).clickMenuItem(R.id.share);
        Intent send = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://www.sample-news.example/sayi/2", send.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(reader).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(reader).getNextStartedActivity().getComponent().getClassName());

        // Tapping the framed page at the same position swaps back and hides the toolbar and
        // indicator again.
        tap(reader, false, 1);
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals(View.INVISIBLE, framed.getVisibility());
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.indicator).getVisibility());
    }

    @Test
    public void everySwitchToFramedViewShowsTheShownIssueAndASwipeUpdatesIt() throws Exception {
        ReadMagazineActivity reader = readLocal();
        TextView title = reader.findViewById(R.id.title);
        TextView pagination = reader.findViewById(R.id.pagination);
        // The first two taps go to framed view and back. The third taps the full-screen fragment
        // at position 2, which the pager keeps attached next to item 1.
        tap(reader, true, 1);
        tap(reader, false, 1);
        tap(reader, true, 2);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.VISIBLE, pagination.getVisibility());
        // The framed view shows the tapped issue each time it is entered, not the one from the
        // first switch.
        assertEquals("Sayı 3", title.getText().toString());
        assertEquals("3/3", pagination.getText().toString());

        ((ViewPager) reader.findViewById(R.id.pager)).setCurrentItem(0);
        assertEquals("Sayı 1", title.getText().toString());
        assertEquals("1/3", pagination.getText().toString());
    }

    @Test
    public void answerWithoutBodyShowsRetryView() throws Exception {
        // An empty name reaches no route of the server, which answers 404 without a body.
        ReadMagazineActivity reader = Robolectric.buildActivity(ReadMagazineActivity.class,
                new Intent(ReadMagazineActivity.ACTION_VIEW_REMOTE).setClass(RuntimeEnvironment.getApplication(),
                        ReadMagazineActivity.class).putExtra("nameUf", "")).setup().get();
        // llError is the retry view. It shows after the reply, and the progress view is hidden.
        View retry = reader.findViewById(R.id.llError);
        waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, reader.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void remoteReaderLoadsTheMagazinesIssues() throws Exception {
        // The remote reader fetches the issues itself. For this magazine that gives the same three
        // as the first tab.
        ReadMagazineActivity reader = read(new Intent(ReadMagazineActivity.ACTION_VIEW_REMOTE));
        ViewPager full = reader.findViewById(R.id.pager2);
        waitFor(() -> full.getAdapter() != null);
        assertEquals(3, full.getAdapter().getCount());
    }

    @Test
    public void memberReaderStepsBackAMonthOnEmptyAndShowsSeekBar() throws Exception {
        // The test expects exactly one issue. The month two back holds none of this magazine's
        // issues, so the reader moves to the month before, where OLD_ISSUE on the 15th is the only
        // one.
        String twoMonthsAgo = LocalDate.now().minusMonths(2).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        ReadMagazineActivity reader = read(new Intent(ReadMagazineActivity.ACTION_VIEW_MEMBER)
                .putExtra("date", twoMonthsAgo).putExtra("position", 0));
        ViewPager full = reader.findViewById(R.id.pager2);
        waitFor(() -> full.getAdapter() != null && full.getAdapter().getCount() == 1);
        assertEquals(1, full.getAdapter().getCount());

        tap(reader, true, 0);
        assertTrue(((TextView) reader.findViewById(R.id.title)).getText().toString().contains(" 15 "));
        SeekBar seekBar = reader.findViewById(R.id.seekbar);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        assertEquals(1, seekBar.getMax());
        // The member reader hides the indicator, which the local reader shows, and shows the seek
        // bar instead.
        assertEquals(View.GONE, reader.findViewById(R.id.indicator).getVisibility());
    }

    @Test
    public void memberReaderStepsBackAYearAtMostWhenNoIssueIsFound() throws Exception {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd-MM-yyyy");
        // The name "yok" has no issues, so the reader keeps stepping back one month at a time from
        // the first day of the current month.
        ReadMagazineActivity reader = Robolectric.buildActivity(ReadMagazineActivity.class, new Intent(ReadMagazineActivity.ACTION_VIEW_MEMBER)
                .setClass(RuntimeEnvironment.getApplication(), ReadMagazineActivity.class).putExtra("nameUf", "yok")
                .putExtra("date", LocalDate.now().withDayOfMonth(1).format(format))).setup().get();
        // The private date field is read by reflection because the stepping leaves no visible
        // trace in the views.
        Field date = ReadMagazineActivity.class.getDeclaredField("date");
        date.setAccessible(true);
        String yearBack = LocalDate.now().withDayOfMonth(1).minusMonths(12).format(format);
        // Once the date reaches twelve months back, the test sleeps and pumps the looper again.
        // The date still being yearBack shows the stepping has stopped there.
        waitFor(() -> yearBack.equals(field(date, reader)));
        Thread.sleep(1000);
        waitFor(() -> true);
        assertEquals(yearBack, field(date, reader));
    }

    /** The local reader on three issues, opened at the second. */
    private static ReadMagazineActivity readLocal() {
        // Each issue i gets a cover path, the name "Sayı i" and a link ending in i, which the
        // tests match as titles, pagination and the share text.
        ArrayList<Magazine> news = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Magazine issue = new Magazine();
            issue.setPath("http://images.sample-news.example/kapak/" + i + ".jpg");
            issue.setNameFormat("Sayı " + i);
            issue.setLink("http://www.sample-news.example/sayi/" + i);
            news.add(issue);
        }
        return read(new Intent(ReadMagazineActivity.ACTION_VIEW_LOCAL)
                .putParcelableArrayListExtra("news", news).putExtra("position", 1));
    }

    private static ReadMagazineActivity read(Intent intent) {
        // Every intent built here asks for the bilim-dunyasi magazine. Tests that need another
        // name build their own intent.
        intent.setClass(RuntimeEnvironment.getApplication(), ReadMagazineActivity.class).putExtra("nameUf", "bilim-dunyasi");
        return Robolectric.buildActivity(ReadMagazineActivity.class, intent).setup().get();
    }

    /** Taps the shown page at position of the full-screen or the framed pager. */
    private static void tap(ReadMagazineActivity reader, boolean fullScreen, int position) throws InterruptedException {
        // Pumping the looper first attaches any pager fragments created by the previous tap.
        waitFor(() -> true);
        // Only fragments with a view count, so detached pages are skipped. A page that matches
        // neither argument fails the test at once.
        for (Fragment f : reader.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getArguments().getBoolean("isFullScreen") == fullScreen
                    && f.getArguments().getInt("position") == position) {
                f.getView().findViewById(R.id.image).performClick();
                return;
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static Fragment page(FragmentActivity activity, String nameUf) {
        // content_frame holds the tabs fragment, and its child manager holds the slide fragments.
        // This returns null until the matching one has been created.
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            if (f instanceof MagazineSlideFragment && nameUf.equals(f.getArguments().getString("nameUf"))) {
                return f;
            }
        }
        return null;
    }

    private static RecyclerView issues(FragmentActivity activity, String nameUf) throws InterruptedException {
        waitFor(() -> page(activity, nameUf) != null);
        // The lookup is repeated after the wait because the page may only have appeared during it.
        return page(activity, nameUf).getView().findViewById(R.id.recyclerView);
    }

    /**
     * The checked IllegalAccessException is wrapped in an error because BooleanSupplier lambdas
     * cannot throw checked exceptions.
     */
    private static Object field(Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (and its frames) until the condition holds; answers arrive from other threads. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round advances the main looper by 50 ms and also sleeps 50 ms of real time so other
        // threads can post their results. The loop gives up after 20 seconds without failing,
        // leaving that to the assertions that follow.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // This final pump runs even when the condition held at once, which is why waitFor(() ->
        // true) flushes pending work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
