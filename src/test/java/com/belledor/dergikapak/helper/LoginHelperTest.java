/*
 * Checks the app's stored preferences. Defaults are a shown tutorial and empty sync date and
 * magazine list, and the setters round-trip. The user name goes through PiriIDLoginInformation
 * rather than the "DergiKapak" file. A GCM registration id reads as empty once the package's
 * versionCode changes.
 */
package com.belledor.dergikapak.helper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import id.piri.android.authentication.PiriIDLoginInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's stored preferences: LoginHelper's own file and GcmUtils' registration id. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {

    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void tutorialSyncAndMagazinesAreKeptApartFromPiriId() {
        assertTrue(LoginHelper.isShowTutorial(c));
        // Joining with "|" checks both empty defaults in one assertion: two empty strings give
        // "|".
        assertEquals("|", LoginHelper.getLastSyncDate(c) + "|" + LoginHelper.getMagazines(c));
        LoginHelper.setIsShowTutorial(c, false);
        LoginHelper.setLastSyncDate(c, "2019-01-05");
        LoginHelper.setMagazines(c, "[{\"name\":\"Dergi\"}]");
        assertFalse(LoginHelper.isShowTutorial(c));
        assertEquals("2019-01-05|[{\"name\":\"Dergi\"}]", LoginHelper.getLastSyncDate(c) + "|" + LoginHelper.getMagazines(c));

        LoginHelper.setUserName(c, "Ayşe");
        assertEquals("Ayşe", PiriIDLoginInformation.getUserName(c));
        // The name is not stored under "username" in the app's own preferences file.
        assertFalse(c.getSharedPreferences("DergiKapak", 0).contains("username"));
    }

    @Test
    public void gcmIdIsDroppedOnAnotherVersionCode() {
        assertEquals("", GcmUtils.getRegistrationId(c));
        GcmUtils.storeRegistrationId(c, "kayit-1");
        assertEquals("kayit-1", GcmUtils.getRegistrationId(c));
        PackageInfo info = shadowOf(c.getPackageManager()).getInternalMutablePackageInfo(c.getPackageName());
        // Raising versionCode on the installed package info mimics an update, after which the
        // stored id reads as empty.
        info.versionCode++;
        assertEquals("", GcmUtils.getRegistrationId(c));
    }
}
