/*
 * Sets up the Facebook, Firebase and Twitter SDKs for the app in one static call. Facebook is
 * configured first, then a separately named Firebase app is registered from bundled resources.
 * Remote Config is then fetched, and Twitter is initialized only in that fetch's completion
 * callback, so Twitter is not ready when init returns.
 */
package com.belledor.piriidcore.auth;

import android.app.Application;
import android.support.annotation.NonNull;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.belledor.piriidcore.R;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

import java.lang.ref.WeakReference;

public class PiriIdAuth {
    public static void init(final Application application){
        final String packageName = application.getPackageName();

        // The ID is looked up by resource name in the host app's package, so the app, not this
        // library, must define facebook_app_id; otherwise getIdentifier yields 0 and getString
        // throws.
        FacebookSdk.setApplicationId(application.getString(application.getResources().getIdentifier("facebook_app_id", "string", packageName)));
        AppEventsLogger.activateApp(application);

        // The last argument names this Firebase app, keeping it apart from the default instance;
        // registering the same name twice throws.
        FirebaseApp.initializeApp(application, new FirebaseOptions.Builder()
                        .setApplicationId(application.getResources().getString(R.string.firebase_application_id_for_firebase))
                        .setProjectId(application.getResources().getString(R.string.firebase_project_id_for_firebase))
                        .setApiKey(application.getResources().getString(R.string.project_api_key_for_firebase))
                        .setDatabaseUrl(application.getResources().getString(R.string.piri_firebase_database_url))
                        .setStorageBucket(application.getResources().getString(R.string.piri_firebase_storage_url))
                        .build(),
                application.getResources().getString(R.string.second_db));

        final WeakReference<Application> weakApplication = new WeakReference<>(application);
        // A cache expiration of 0 makes any cached values count as stale. Remote Config here is
        // read from the default Firebase app, not the named one above.
        FirebaseRemoteConfig.getInstance().fetch(0).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // onComplete runs on failure too; the values then read are empty, so the bundled
                // credentials below are used.
                FirebaseRemoteConfig.getInstance().activateFetched();

                // Remote config values take precedence over the bundled Twitter credentials
                String twKey = FirebaseRemoteConfig.getInstance().getString("TWITTER_CONSUMER_KEY");
                if (twKey == null || twKey.isEmpty())
                    twKey = application.getString(R.string.com_twitter_sdk_android_CONSUMER_KEY);

                String twSecret = FirebaseRemoteConfig.getInstance().getString("TWITTER_CONSUMER_SECRET");
                if (twSecret == null || twSecret.isEmpty())
                    twSecret = application.getString(R.string.com_twitter_sdk_android_CONSUMER_SECRET);

                TwitterConfig twitterConfig = new TwitterConfig.Builder(weakApplication.get())
                        .logger(new DefaultLogger(Log.DEBUG))
                        .debug(false)
                        .twitterAuthConfig(new TwitterAuthConfig(twKey, twSecret))
                        .build();

                Twitter.initialize(twitterConfig);
            }
        });
    }
}
