/*
 * Builds and posts a single notification that opens MainActivity when tapped. On Android O and
 * later it first makes sure the "news" channel exists. The wakeful intent is completed only as the
 * last step, after the notification has been posted.
 */
package com.belledor.dergikapak;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Started by GcmBroadcastReceiver when the app is not in front: shows the "ready to read"
 * notification, then releases the receiver's wake lock.
 */
public class GcmIntentService extends IntentService {

    /**
     * From Android O, the same id must be used both when creating the channel and when building
     * the notification, or the notification is not shown.
     */
    private static final String CHANNEL_ID = "news";
    /**
     * The id is fixed, so each new notification replaces the one before instead of piling up.
     */
    private static final int NOTIFICATION_ID = 1;

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel whose id already exists is allowed,
        // so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.dk_notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // FLAG_IMMUTABLE stops the receiver of the PendingIntent from changing the wrapped intent.
        // Request code 0 means every notification shares one PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.newsReadyToRead))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
        // This must stay the last step so that the work above runs before the wake lock is
        // released.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
