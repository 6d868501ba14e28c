/*
 * Checks MainActivity's startup duties against the sample LocalServer. The tutorial is started on
 * the first launch only, and GCM registration sends its id with the ANDROID_ID to the server. An
 * update dialog appears when the server publishes a required version. On the notification screen,
 * a push while the app is in front updates the list instead of starting the service. Activities
 * built within one test share the application's stored state, which the tutorial and version tests
 * rely on.
 */
package com.belledor.dergikapak;

import static com.belledor.dergikapak.StartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belledor.dergikapak.helper.Config;
import com.belledor.dergikapak.helper.GcmUtils;
import com.belledor.dergikapak.helper.LoginHelper;
import com.belledor.dergikapak.notification.NotificationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubs.server.LocalServer;

/** The launcher's parts: tutorial on first open, being in front, GCM registration, version check, the notification action. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private LocalServer server;

    @Before
    public void startServer() throws Exception {
        server = LocalServer.startSample(0);
        server.useAsProxy();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void tutorialShowsOnFirstOpenOnly() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first launch queues the tutorial, and its close button finishes it. The second
        // MainActivity starts nothing, so the first open is remembered.
        Intent tutorial = shadowOf(first).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        TutorialActivity shown = Robolectric.buildActivity(TutorialActivity.class, tutorial).setup().get();
        shown.findViewById(R.id.close).performClick();
        assertTrue(shown.isFinishing());

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void gcmRegistrationStoresIdAndRegistersDevice() throws Exception {
        // A device has an ANDROID_ID; Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "cihaz-1");
        // Registration completes off the main thread. waitFor polls until the server records a
        // device, mapping registration id to device id.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !server.getDevices().isEmpty());
        String regId = GcmUtils.getRegistrationId(activity);
        assertFalse(regId.isEmpty());
        assertEquals(Collections.singletonMap(regId, "cihaz-1"), server.getDevices());
    }

    @Test
    public void versionCheckOffersUpdateOnlyWhenRequired() throws Exception {
        LoginHelper.setIsShowTutorial(RuntimeEnvironment.getApplication(), false);
        MainActivity current = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version request goes out before the drawer's: once the drawer is filled, its answer is in too.
        ListView drawer = current.getSupportFragmentManager().findFragmentById(R.id.drawer_frame).getView().findViewById(R.id.list);
        waitFor(() -> drawer.getHeaderViewsCount() > 0);
        // Before a version is published, the launch shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());

        String url = "http://play.google.com/store/apps/details?id=com.belledor.dergikapak&guncelle=1";
        // After version 2 with an update URL is published for Config.appId, the next launch shows
        // the required-update dialog, and its positive button opens that URL.
        server.setVersion(Config.appId, 2, url);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dk_update_required),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's result is posted, so the looper is idled before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(Uri.parse(url), update.getData());
    }

    @Test
    public void notificationActionShowsListThatPushesInFrontRefresh() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // setup() brings the activity to the front, which sets IS_APP_ACTIVE, and pause() clears
        // it at the end.
        assertTrue(Config.IS_APP_ACTIVE);
        activity.findViewById(R.id.notification).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertTrue(shown instanceof NotificationFragment);
        View list = shown.getView();
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_notification).getVisibility());

        // While the app is in front, the push adds one entry to the visible list and hides the
        // empty view, and no GcmIntentService starts.
        GcmTest.push(activity);
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.empty_notification).getVisibility());
        assertNull(GcmTest.startedGcmService(activity));

        controller.pause();
        assertFalse(Config.IS_APP_ACTIVE);
    }
}
