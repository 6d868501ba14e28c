/*
 * Each push broadcast is handled only while the notification preference is on, which is the
 * default. It prepends a "ready to read" entry with a timestamp to a stored JSON list of recent
 * notifications, which is kept near ten entries. When the app is not active, the intent goes to
 * GcmIntentService as a wakeful service. When it is active, a local "send" broadcast is sent
 * instead.
 */
package com.belledor.dergikapak;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belledor.dergikapak.helper.Config;
import com.belledor.dergikapak.helper.GcmUtils;
import com.belledor.dergikapak.service.data.Notification;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing preference counts as enabled.
        if (preferences.getBoolean("pref_key_notification_n", true)) {
            Type listType = new TypeToken<ArrayList<Notification>>() {
            }.getType();
            String notificationJson = GcmUtils.getNotification(context);
            List<Notification> notificationList;
            // An empty stored string means no history yet.
            if (notificationJson.equals("")) {
                notificationList = new LinkedList<>();
            } else {
                try {
                    notificationList = new Gson().fromJson(notificationJson, listType);
                } catch (Exception e) {
                    notificationList = new LinkedList<>();
                    GcmUtils.storeNotification(context, "");
                }
            }

            Notification notification = new Notification();
            notification.setText(context.getString(R.string.newsReadyToRead));
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");

            Calendar calendar = Calendar.getInstance();
            notification.setDate(sdf.format(calendar.getTime()));
            // Drops the last entry before the new one goes in front. A list of 10 becomes 9, then
            // 10 again, so entries past the tenth fall off.
            if (notificationList.size() > 9) {
                notificationList.remove(notificationList.size() - 1);
            }
            notificationList.add(0, notification);

            GcmUtils.storeNotification(context, new Gson().toJson(notificationList, listType));

            // While the app is not active, the intent is passed to GcmIntentService, and the
            // device is kept awake while that service handles it.
            if (!Config.IS_APP_ACTIVE) {
                ComponentName comp = new ComponentName(context.getPackageName(), GcmIntentService.class.getName());
                startWakefulService(context, intent.setComponent(comp));
                setResultCode(Activity.RESULT_OK);
            } else {
                // While the app is active, a local broadcast with action "send" goes out instead
                // of the service.
                Intent sendIntent = new Intent("send");
                LocalBroadcastManager.getInstance(context).sendBroadcast(sendIntent);
            }
        }
    }

}
