// Stand-in for the Firebase SDK class of the same name (not the real SDK): no server; values a test
// sets are "on the server", fetch() takes them and activateFetched() makes them active. Until then
// every key answers "".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, String> serverValues = new HashMap<>();
    private final Map<String, String> fetchedValues = new HashMap<>();
    private final Map<String, String> activeValues = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        // Cache expiry is ignored, unlike Firebase.
        fetchedValues.clear();
        fetchedValues.putAll(serverValues);
        return Tasks.forResult(null);
    }

    public boolean activateFetched() {
        activeValues.clear();
        activeValues.putAll(fetchedValues);
        // Always true; Firebase gives false when nothing fetched awaits activation.
        return true;
    }

    public String getString(String key) {
        String value = activeValues.get(key);
        return value != null ? value : "";
    }

    /** Test hook: the value the next fetch() will get for key. */
    public static void setServerValueForTests(String key, String value) {
        INSTANCE.serverValues.put(key, value);
    }

    /** Test hook: forgets every server, fetched and active value. */
    public static void resetForTests() {
        INSTANCE.serverValues.clear();
        INSTANCE.fetchedValues.clear();
        INSTANCE.activeValues.clear();
    }
}
