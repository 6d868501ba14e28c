/*
 * Gets a GCM registration ID off the main thread and keeps it in one private preferences file,
 * together with the app versionCode and a notification string. registerRegId saves the
 * GoogleCloudMessaging instance and the caller, as listener, in static fields, then runs
 * AsyncCaller. AsyncCaller registers in the background and passes the resulting ID to that
 * listener when it completes. getRegistrationId returns a stored ID only while its saved
 * versionCode matches the current one.
 */
package com.belledor.dergikapak.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

public class GcmUtils {

    private static String SENDER_ID = "YOUR_GCM_SENDER_ID";
    private static final String SHARED_PREFENCES_TAG = "dk_gcm_sp";

    private static final String PROPERTY_REG_ID = "sp_dk_gcm_id";
    private static final String PROPERTY_APP_VERSION = "sp_dk_app_version";

    /**
     * Set by registerRegId and read later by AsyncCaller, so registerRegId must run before any
     * background registration.
     */
    private static GoogleCloudMessaging gcm;

    public interface OnGcmRegisteredListener {
        void onGcmRegistered(String pRegId);
    }

    private GcmUtils() {
    }

    /**
     * The context must implement OnGcmRegisteredListener, or the cast throws ClassCastException
     * before any registration starts.
     */
    public static void registerRegId(Context context) {
        gcm = GoogleCloudMessaging.getInstance(context);

        onGcmRegisteredListener = (OnGcmRegisteredListener) context;
        if (null != onGcmRegisteredListener) {
            registerInBackground();
        }
    }

    public static void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGCMPreferences(context);
        int appVersion = getAppVersion(context);
        Log.i("Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.commit();
    }

    /**
     * Shared between registerRegId, which sets it, and AsyncCaller.onPostExecute, which calls it;
     * a later registerRegId call replaces the listener that pending tasks will report to.
     */
    private static OnGcmRegisteredListener onGcmRegisteredListener;
    private static class AsyncCaller extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            // Stays empty when register throws IOException, so the listener then receives an empty
            // string instead of an ID.
            String regId = "";
            String msg;
            try {
                regId = gcm.register(SENDER_ID);
                msg = "Device registered, registration ID=" + regId;
            } catch (IOException ex) {
                msg = "Error :" + ex.getMessage();
            }
            Log.i(msg);
            return regId;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            onGcmRegisteredListener.onGcmRegistered(result);
        }

    }

    private static void registerInBackground() {
        new AsyncCaller().execute();
    }

    /**
     * Returns an empty string both when nothing is stored and when the stored versionCode differs,
     * so callers treat either case as unregistered.
     */
    public static String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGCMPreferences(context);
        String reg = prefs.getString(PROPERTY_REG_ID, "");
        if (reg.isEmpty()) {
            Log.i("Registration not found.");
            return "";
        }
        // A registration ID stored under another app version is treated as missing.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            Log.i("App version changed.");
            return "";
        }
        return reg;
    }

    public static void storeNotification(Context context,String pNotification) {
        final SharedPreferences prefs = getGCMPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("dk_notification",pNotification);
        editor.commit();
    }

    public static String getNotification(Context context) {
        final SharedPreferences prefs = getGCMPreferences(context);
        return prefs.getString("dk_notification", "");
    }

    /**
     * Every key of this class, including the notification, lives in this one private preferences
     * file.
     */
    private static SharedPreferences getGCMPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREFENCES_TAG,
                Context.MODE_PRIVATE);
    }

    /**
     * Returns the versionCode of the installed package; a missing package becomes an unchecked
     * RuntimeException.
     */
    public static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
}
