/*
 * Static helpers for screen sizes.
 */
package com.belledor.dergikapak.helper;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class Tools {

    public static int convertIntDpToPixel(int dp, Context context) {
        // The result is rounded to the nearest pixel. For example, 3 dp at density 2.75 is 8.25,
        // which gives 8.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Reads the default display's full width in pixels, not the width of a view.
        return metrics.widthPixels;
    }
}
