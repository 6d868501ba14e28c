/*
 * A Robolectric test of the notification list in MainActivity. One notification, three hours old,
 * is stored through GcmUtils before launch. The test opens the list from the menu and checks the
 * row's age text. It then checks that a row tap starts ReadMagazineActivity and that the clear
 * action empties both the list and the stored value. A LocalServer runs during the test as in the
 * magazine tests.
 */
package com.belledor.dergikapak.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.belledor.dergikapak.MainActivity;
import com.belledor.dergikapak.R;
import com.belledor.dergikapak.helper.GcmUtils;
import com.belledor.dergikapak.helper.LoginHelper;
import com.belledor.dergikapak.magazines.ReadMagazineActivity;
import com.belledor.dergikapak.service.data.Notification;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import stubs.server.LocalServer;

/** The notification list: stored entries with their age, a row opening the reader, the clear action. */
@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {

    /**
     * The server is started before the test and stopped after it.
     */
    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        // Clears the FirebaseAuth test state before the server starts.
        FirebaseAuth.resetForTests();
        server = LocalServer.startSample(0);
        server.useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listShowsAgeOpensReaderAndClears() {
        Context app = RuntimeEnvironment.getApplication();
        Notification entry = new Notification();
        entry.setText(app.getString(R.string.newsReadyToRead));
        // 3 * 3600_000 ms is three hours. The date is written in the yyyy/MM/dd HH:mm:ss form the
        // list reads, and it renders as "3 saat önce".
        entry.setDate(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 3 * 3600_000L)));
        // The entry is stored as a JSON array of one item before the activity is built, so the
        // list finds it on first load.
        GcmUtils.storeNotification(app, new Gson().toJson(Collections.singletonList(entry)));
        LoginHelper.setIsShowTutorial(app, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.notification);
        // Idling runs the fragment transaction started by the menu click, so content_frame holds
        // the list.
        shadowOf(Looper.getMainLooper()).idle();
        View list = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getView();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        View row = rows.getChildAt(0);
        assertEquals("3 saat önce", ((TextView) row.findViewById(R.id.date)).getText().toString());

        row.performClick();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadMagazineActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("com.belledor.gazetemanset.activity.ACTION.REMOTE", reader.getAction());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The clear item is visible while the list has entries.
        assertTrue(toolbar.getMenu().findItem(R.id.clear_notification).isVisible());
        shadowOf(activity).clickMenuItem(R.id.clear_notification);
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_notification).getVisibility());
        // Clearing also empties the stored notification string, not just the adapter.
        assertEquals("", GcmUtils.getNotification(activity));
    }
}
