/*
 * Reports whether the device has a connected mobile or Wi-Fi network, using the platform
 * ConnectivityManager, as a stateless static check.
 */
package com.belledor.pirimobile.android.helper.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionHelper {

    /**
     * Method is used to check network availability
     *
     * @param context
     * @return true if network is available, false otherwise
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean networkAvailable = false;
        try {
            // Any failure here, such as a null context or a missing service, is caught below and
            // the method returns false.
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                networkAvailable = true;
            } else {
                // Wi-Fi is only queried when the mobile network is absent or not connected; no
                // other network type is checked.
                networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    networkAvailable = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkAvailable;
    }
}
