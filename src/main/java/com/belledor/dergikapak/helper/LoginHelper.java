/*
 * Persists the tutorial flag, the last sync date and a category string in the private "DergiKapak"
 * preferences file, and each setter writes with a synchronous commit. As a PiriIDLoginInformation
 * subclass, it also exposes that class's static members.
 */
package com.belledor.dergikapak.helper;

import android.content.Context;
import android.content.SharedPreferences;

import id.piri.android.authentication.PiriIDLoginInformation;

public class LoginHelper extends PiriIDLoginInformation {

    /**
     * Public and non-final: changing it points every getter and setter here at another preferences
     * file.
     */
    public static String SHARED_PREFENCES_TAG = "DergiKapak";

    /**
     * Despite its name, this key holds the tutorial flag that isShowTutorial reads.
     */
    private static final String IS_FIRST_APP_OPEN = "dk_is_first_app_open";
    private static final String LAST_SYNC_DATE = "dk_last_syncdate";
    private static final String MAGAZINES = "dk_categories";

    public static void setIsShowTutorial(Context pActivity, boolean pValue) {
        SharedPreferences sp = pActivity.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(IS_FIRST_APP_OPEN, pValue);
        editor.commit();
    }

    public static Boolean isShowTutorial(Context pActivity) {
        SharedPreferences sp = pActivity.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
        // Defaults to true, so the tutorial shows until setIsShowTutorial stores false.
        return sp.getBoolean(IS_FIRST_APP_OPEN, true);
    }

    public static String getLastSyncDate(Context pActivity) {
        SharedPreferences sp = pActivity.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
        // An empty string means no sync date was ever stored.
        return sp.getString(LAST_SYNC_DATE, "");
    }

    public static void setLastSyncDate(Context pActivity, String pValue) {
        SharedPreferences sp = pActivity.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(LAST_SYNC_DATE, pValue);
        editor.commit();
    }

    /**
     * Reads the value stored under the dk_categories key; an empty string means nothing has been
     * stored yet.
     */
    public static String getMagazines(Context pActivity) {
        SharedPreferences sp = pActivity.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
        return sp.getString(MAGAZINES, "");
    }

    public static void setMagazines(Context pActivity, String pValue) {
        SharedPreferences sp = pActivity.getSharedPreferences(SHARED_PREFENCES_TAG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(MAGAZINES, pValue);
        editor.commit();
    }

}
