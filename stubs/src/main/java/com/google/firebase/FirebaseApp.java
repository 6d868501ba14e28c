// Stand-in for the Firebase SDK class of the same name (not the real SDK): named apps kept in memory.
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {

    private static final Map<String, FirebaseApp> APPS = new HashMap<>();

    private Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * A second call with the same name (Robolectric starts a new Application for every test in one
     * JVM) updates the existing app instead of failing, so objects that hold the app stay valid.
     */
    public static synchronized FirebaseApp initializeApp(Context context, FirebaseOptions options, String name) {
        // options is dropped here, while the real app keeps it for getOptions().
        FirebaseApp app = APPS.get(name);
        if (app == null) {
            app = new FirebaseApp(context.getApplicationContext());
            APPS.put(name, app);
        } else {
            app.applicationContext = context.getApplicationContext();
        }
        return app;
    }

    public static synchronized FirebaseApp getInstance(String name) {
        FirebaseApp app = APPS.get(name);
        if (app == null) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        }
        return app;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
