/*
 * These tests cover the mailing-subscription screen over Firestore data. storeLists writes the
 * app's list definitions under mailinglist and, optionally, the user's one choice under
 * subscriptions, keyed by the user's email. open() reaches the screen as a user does: it clicks
 * the profile's row and builds the activity from the intent the profile started. rows() reads each
 * visible row as "title (desc): açık/kapalı". The last test calls CrudOperation directly with no
 * one signed in.
 */
package com.belledor.piriidui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.belledor.piriidcore.storages.CrudOperation;
import com.belledor.piriidcore.storages.interfaces.DataListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Mailing subscriptions: the screen opened from the profile, its switches and CrudOperation. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsActivityTest {

    private static final String MAIL = "okur@ornek.example";

    @Before
    public void signIn() {
        FirebaseAuth.resetForTests();
        FirebaseFirestore.resetForTests();
        // An email account is created and signed in; its address is the key of the subscriptions
        // document.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(MAIL, "gizli123");
    }

    @Test
    public void showsStoredListsWithUserStates() {
        storeLists(2, "liste0", true);
        // liste0 is stored as true and shows açık. liste1 has no stored entry and shows kapalı.
        assertEquals(Arrays.asList("Bülten 0 (Açıklama 0): açık", "Bülten 1 (Açıklama 1): kapalı"), rows(open()));
    }

    @Test
    public void toggleIsStoredAndShownOnReopening() {
        storeLists(2, "liste0", true);
        SubscriptionsActivity screen = open();
        // The two clicks flip liste0 from true to false and liste1 from absent to true, and both
        // are then stored as booleans.
        rowSwitch(screen, 0).performClick();
        rowSwitch(screen, 1).performClick();
        idle();
        assertEquals("{liste0=false, liste1=true}", subscriptions().toString());
        // The first screen is finished and a new one opened, so the states shown come from
        // storage, not from the earlier screen.
        screen.finish();
        assertEquals(Arrays.asList("Bülten 0 (Açıklama 0): kapalı", "Bülten 1 (Açıklama 1): açık"), rows(open()));
    }

    @Test
    public void scrollingDoesNotRewriteOtherSubscriptions() {
        // There are 30 lists, liste00 to liste29, with no choice stored yet. The loop then marks
        // every even index as true.
        storeLists(30, null, false);
        Map<String, Object> stored = new LinkedHashMap<>();
        for (int i = 0; i < 30; i += 2) {
            stored.put(String.format("liste%02d", i), true);
        }
        FirebaseFirestore.getInstance().collection("subscriptions").document(MAIL).set(stored);
        RecyclerView recycler = open().findViewById(R.id.recycler);
        for (int i = 0; i < 20; i++) {
            // Twenty scrolls of 100 px rebind recycled rows. The stored map must come back
            // unchanged, so binding a row may not write its switch state.
            recycler.scrollBy(0, 100);
            idle();
        }
        assertEquals(stored.toString(), subscriptions().toString());
    }

    @Test
    public void failedFetchHidesTheSpinnerAndShowsTheError() {
        SubscriptionsActivity screen = open();
        Dialog spinner = ShadowDialog.getLatestDialog();
        // The spinner is shown again, so it is definitely showing before the call and the
        // assertion measures what onFetchError does.
        spinner.show();
        screen.onFetchError("Bağlantı kurulamadı", "mailinglist");
        assertFalse(spinner.isShowing());
        assertEquals("Bağlantı kurulamadı", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedOutCallsReportTheirFailure() {
        // Signing out after setup means every call below runs with no user. All three must report
        // through onFetchError, the update under "subscriptions", and nothing may be written.
        FirebaseAuth.getInstance().signOut();
        List<String> errors = new ArrayList<>();
        CrudOperation crud = new CrudOperation(RuntimeEnvironment.getApplication(), new DataListener() {
            @Override
            public void onFetchError(String error, String collection) {
                errors.add(collection + ": " + error);
            }

            @Override
            public void onFetchCompleted(Map<String, Object> map, String collection) {
                errors.add(collection + " read " + map);
            }
        });
        crud.fetchMailingList("mailinglist", "dergikapak");
        crud.fetchEvent("subscriptions", MAIL);
        crud.updateSubscriptionStatus("liste0", true, MAIL);
        idle();
        assertEquals(Arrays.asList("mailinglist: Kullanıcı girişi yapılmamış", "subscriptions: Kullanıcı girişi yapılmamış",
                "subscriptions: Kullanıcı girişi yapılmamış"), errors);
        assertFalse(FirebaseFirestore.getInstance().collection("subscriptions").document(MAIL).get().getResult().exists());
    }

    /** count lists "liste0".. (two digits from 10 on) for this app; subscribed, when set, is the user's one choice. */
    private static void storeLists(int count, String subscribed, boolean state) {
        Map<String, Object> lists = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("title", "Bülten " + i);
            list.put("desc", "Açıklama " + i);
            // For example, a count of 2 gives liste0 and liste1, while 30 gives liste00 to
            // liste29. Exactly ten lists still get single-digit names.
            lists.put(count > 10 ? String.format("liste%02d", i) : "liste" + i, list);
        }
        FirebaseFirestore.getInstance().collection("mailinglist").document("dergikapak").set(lists);
        if (subscribed != null) {
            Map<String, Object> subscriptions = new LinkedHashMap<>();
            subscriptions.put(subscribed, state);
            FirebaseFirestore.getInstance().collection("subscriptions").document(MAIL).set(subscriptions);
        }
    }

    private static Map<String, Object> subscriptions() {
        return FirebaseFirestore.getInstance().collection("subscriptions").document(MAIL).get().getResult().getData();
    }

    /** Opens the screen as the user does: the profile's subscriptions row. */
    private static SubscriptionsActivity open() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.subscription_activity).performClick();
        SubscriptionsActivity screen = Robolectric.buildActivity(SubscriptionsActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        idle();
        return screen;
    }

    private static Switch rowSwitch(SubscriptionsActivity screen, int row) {
        // getChildAt counts the views laid out, which match adapter positions only while the list
        // is not scrolled.
        return ((RecyclerView) screen.findViewById(R.id.recycler)).getChildAt(row).findViewById(R.id.switch1);
    }

    private static List<String> rows(SubscriptionsActivity screen) {
        RecyclerView recycler = screen.findViewById(R.id.recycler);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + " (" + ((TextView) row.findViewById(R.id.desc)).getText()
                    + "): " + (((Switch) row.findViewById(R.id.switch1)).isChecked() ? "açık" : "kapalı"));
        }
        return rows;
    }

    private static void idle() {
        // Moves the looper clock five times by 100 ms, so tasks posted with a delay also run.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
