// Stand-in for play-services-gcm's GoogleCloudMessaging (not served here): hands out a
// registration id for this app and sender, kept for the life of the process.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static final Map<String, String> REGISTRATIONS = new HashMap<>();

    private final String packageName;

    private GoogleCloudMessaging(String packageName) {
        this.packageName = packageName;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getPackageName());
    }

    /**
     * The same app and senders get the same id again; no sender fails with IOException.
     */
    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        String key = packageName + "|" + String.join(",", senderIds);
        synchronized (REGISTRATIONS) {
            String regId = REGISTRATIONS.get(key);
            if (regId == null) {
                // The id is made locally here, while the real register blocks on a network
                // request.
                regId = "APA91" + UUID.randomUUID().toString().replace("-", "");
                REGISTRATIONS.put(key, regId);
            }
            return regId;
        }
    }
}
