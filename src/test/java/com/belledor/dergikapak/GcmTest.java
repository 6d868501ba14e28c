/*
 * Simulates GCM pushes by sending the c2dm RECEIVE broadcast to the app. While
 * Config.IS_APP_ACTIVE is false, the test expects one "ready to read" entry stored as a JSON array
 * in GcmUtils and GcmIntentService started under a wake lock. Handling that intent posts a system
 * notification and releases the lock. With the notification setting off, nothing is stored or
 * started. push and startedGcmService are static so MainActivityTest reuses them.
 */
package com.belledor.dergikapak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.SwitchPreference;

import com.belledor.dergikapak.helper.Config;
import com.belledor.dergikapak.helper.GcmUtils;
import com.belledor.dergikapak.service.data.Notification;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

/** A received push: a stored "ready to read" entry unless the setting is off; away from the app, a system notification. */
@RunWith(RobolectricTestRunner.class)
public class GcmTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Delivers a push as GCM does: an ordered c2dm RECEIVE broadcast to the app's manifest receiver. */
    static void push(Context context) {
        // The app is granted the c2dm SEND permission so a receiver requiring it from the sender
        // accepts the broadcast. The idle then runs delivery on the main looper.
        shadowOf((Application) context.getApplicationContext()).grantPermissions("com.google.android.c2dm.permission.SEND");
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(context.getPackageName());
        context.sendOrderedBroadcast(intent, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The started GcmIntentService intent, skipping other libraries' services. */
    static Intent startedGcmService(Context context) {
        Intent intent;
        // Each getNextStartedService call removes one intent. The loop drops other components'
        // starts until it finds a GcmIntentService intent or null, and null means the service
        // never started.
        do {
            intent = shadowOf((Application) context.getApplicationContext()).getNextStartedService();
        } while (intent != null && (intent.getComponent() == null
                || !intent.getComponent().getClassName().equals(GcmIntentService.class.getName())));
        return intent;
    }

    @Test
    public void pushAwayFromAppStoresEntryAndPostsNotification() {
        // The static flag is set to false to stand for the app not being in front, which selects
        // the notification path.
        Config.IS_APP_ACTIVE = false;
        push(app);
        Notification[] stored = new Gson().fromJson(GcmUtils.getNotification(app), Notification[].class);
        assertEquals(1, stored.length);
        assertEquals(app.getString(R.string.newsReadyToRead), stored[0].getText());

        Intent started = startedGcmService(app);
        assertNotNull(started);
        // The wake lock is checked on both sides: held after the broadcast and released once the
        // intent is handled.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        GcmIntentService service = Robolectric.buildIntentService(GcmIntentService.class, started).create().get();
        // onHandleIntent is called directly because building and creating the service does not run
        // it.
        service.onHandleIntent(started);
        List<android.app.Notification> shown =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(app.getString(R.string.newsReadyToRead),
                shown.get(0).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void settingSwitchedOffStoresNothing() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchPreference setting = (SwitchPreference) settings.findPreference("pref_key_notification_n");
        assertTrue(setting.isChecked());
        // Clicking item 0 of the preference screen toggles the notification switch from on to off.
        settings.getPreferenceScreen().onItemClick(null, null, 0, 0);
        assertFalse(setting.isChecked());

        push(app);
        // An empty stored value and no service start show that the push was dropped.
        assertEquals("", GcmUtils.getNotification(app));
        assertNull(startedGcmService(app));
    }
}
