/*
 * Preference screen loaded from R.xml.preferences.
 */
package com.belledor.dergikapak;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Holds the notification switch (pref_key_notification_n) that GcmBroadcastReceiver reads.
 */
public class SettingsActivity extends PreferenceActivity {

    /**
     * addPreferencesFromResource is deprecated on PreferenceActivity; the warning is suppressed
     * because it is used directly.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
