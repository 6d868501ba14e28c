/*
 * Static helpers for screen metrics: choosing a dot group size, reading the display size in
 * pixels, converting between dp and px, and mapping density and screen-size configuration to small
 * integers.
 */
package com.belledor.pirimobile.android.helper.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenMeasure {
    /**
     * Returns the dot quantity within the bounds that leaves the fewest unused slots
     * in the last group, preferring the larger quantity on ties.
     */
    public static int findOptimumDotQuantity(int quantity, int lowerBound, int upperBound) {
        // Negative bounds are clamped to zero and reversed bounds swapped, so lowerBound <=
        // upperBound holds from here on.
        if ((lowerBound = Math.max(0, lowerBound)) > (upperBound = Math.max(0, upperBound))) {
            int swap = lowerBound;
            lowerBound = upperBound;
            upperBound = swap;
        }
        // A quantity smaller than the lower bound returns upperBound without scanning.
        if (quantity < lowerBound) {
            return upperBound;
        }
        int optimum = quantity;
        int ans = upperBound;
        // Scans from upperBound down, and the strict < keeps the larger size on ties. Example:
        // quantity 12 in 3..5 gives 3 empty slots for 5, then 0 for 4, then 0 for 3, so 4 is
        // returned. An upperBound of 0 skips the loop and returns 0.
        while (upperBound >= lowerBound && upperBound > 0) {
            int emptySlots = (upperBound - (quantity % upperBound)) % upperBound;
            if (emptySlots < optimum) {
                optimum = emptySlots;
                ans = upperBound;
            }
            upperBound--;
        }
        return ans;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        Activity act = (Activity) context;
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        Activity act = (Activity) context;
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int dpToPx(Context context, int dp) {
        // Uses the system density rather than the context's and truncates the result; at density
        // 2.625, 10 dp becomes 26 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Returns the device resolution with respect to the density.
     *
     * @param context
     * @return
     */
    public static int getDeviceResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int resolution = 0;
        // Any densityDpi without a case below, such as an in-between density, leaves 0, the same
        // value as low density.
        int density = metrics.densityDpi;
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                resolution = 0;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                resolution = 1;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                resolution = 2;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                resolution = 3;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                resolution = 4;
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                resolution = 5;
                break;
            case DisplayMetrics.DENSITY_TV:
                resolution = 6;
                break;
        }
        return resolution;
    }

    /**
     * Returns the size of the device.
     *
     * @param context
     * @return
     */
    public static int getScreenSizeGroup(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // Keeps only the size bits, so the result is one of the Configuration.SCREENLAYOUT_SIZE_*
        // values.
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayout;
    }
}
