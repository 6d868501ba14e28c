/*
 * These tests drive PiriIdDataProvider through its Callback methods. Each callback made by
 * record() appends its success value, or its failure message, to the shared results list. idle()
 * then runs the main looper, so queued callbacks have run before the assertions read that list.
 * Setup signs in anonymously first, so uid() has a current user whose notification_subscriptions
 * document the provider reads and writes.
 */
package com.belledor.piriidcore.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.util.Pair;

import com.belledor.piriidcore.interfaces.Callback;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Notification subscriptions and extras of the signed-in user, kept per app in Firestore. */
@RunWith(RobolectricTestRunner.class)
public class PiriIdDataProviderTest {

    /**
     * Holds every callback outcome in call order. JUnit creates a new instance for each test, so
     * the list starts empty every time.
     */
    private final List<Object> results = new ArrayList<>();
    private PiriIdDataProvider provider;

    @Before
    public void signIn() {
        FirebaseAuth.resetForTests();
        FirebaseFirestore.resetForTests();
        FirebaseAuth.getInstance().signInAnonymously();
        // The provider is fetched only after sign-in, so every call below runs for that anonymous
        // user.
        provider = PiriIdDataProvider.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void subscriptionsAreAddedAndRemoved() {
        provider.addNotificationSubscription(record(), Pair.create("dergi", "bilim-dunyasi"),
                Pair.create("dergi", "tarih-sayfalari"), Pair.create("konu", "spor"));
        idle();
        provider.removeNotificationSubscription(record(), Pair.create("dergi", "bilim-dunyasi"), Pair.create("konu", "spor"));
        idle();
        // Both the add call and the remove call must have reported TRUE, and a failure message
        // would show in the assertion text. The isEmpty check is needed because allMatch on an
        // empty list is true.
        assertTrue(results.toString(), !results.isEmpty() && results.stream().allMatch(Boolean.TRUE::equals));
        results.clear();
        provider.getNotificationSubscriptions(record());
        idle();
        // Of the three pairs added, two were removed, so only dergi/tarih-sayfalari remains,
        // returned as a map from type to a list of names.
        assertEquals("[{dergi=[tarih-sayfalari]}]", results.toString());
        // The stored form nests app key, then type, then name mapped to true. Removed names leave
        // no entry behind, not even a false one.
        assertEquals("{dergikapak={dergi={tarih-sayfalari=true}}}", FirebaseFirestore.getInstance()
                .collection("notification_subscriptions").document(uid()).get().getResult().getData().toString());
    }

    @Test
    public void removingWhereNothingOfThisAppIsStoredSucceeds() {
        // The first removal runs with no document at all. The second runs when the document holds
        // only another app's key. Both must still report success.
        provider.removeNotificationSubscription(record(), Pair.create("dergi", "bilim-dunyasi"));
        idle();
        FirebaseFirestore.getInstance().collection("notification_subscriptions").document(uid())
                .set(Collections.singletonMap("baska-uygulama", Collections.singletonMap("dergi", Collections.singletonMap("spor", true))));
        provider.removeNotificationSubscription(record(), Pair.create("dergi", "bilim-dunyasi"));
        idle();
        assertEquals("[true, true]", results.toString());
    }

    @Test
    public void extrasAreStoredAndReadBack() {
        Extras extras = new Extras();
        extras.fontSize = 18;
        extras.theme = "gece";
        provider.setExtras(extras, record());
        idle();
        provider.getExtras(Extras.class, record());
        idle();
        provider.setExtras(null, record());
        idle();
        // Setting reports the stored extras, reading returns an Extras that prints the same, and
        // setting null reports null.
        assertEquals("[18 gece, 18 gece, null]", results.toString());
    }

    /**
     * getExtras receives this class to build the object it reads back, so the class is public and
     * static with a default constructor.
     */
    public static class Extras {
        int fontSize;
        String theme;

        @Override
        public String toString() {
            // This text form is what the result assertions compare.
            return fontSize + " " + theme;
        }
    }

    /**
     * Being generic lets one helper serve the Boolean, map and Extras callbacks. Failures are
     * stored as their message, so they appear in the compared strings.
     */
    private <T> Callback<T> record() {
        return new Callback<T>() {
            @Override
            public void onSuccess(T result) {
                results.add(result);
            }

            @Override
            public void onFailure(Exception e) {
                results.add(e.getMessage());
            }
        };
    }

    private static String uid() {
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
