/*
 * Checks ScreenMeasure on a fixed 411x731 dp xhdpi screen. findOptimumDotQuantity picks a group
 * size within two bounds, and the conversion and size helpers read their figures from the display
 * of an Activity.
 */
package com.belledor.pirimobile.android.helper.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class ScreenMeasureTest {

    @Test
    public void optimumDotQuantityLeavesFewestEmptySlots() {
        // 23 dots: groups of 5 leave 2 slots empty, of 4 and of 3 leave 1; the larger wins.
        assertEquals(4, ScreenMeasure.findOptimumDotQuantity(23, 3, 5));
    }

    @Test
    public void boundsAreSwappedAndClamped() {
        // Bounds given high then low are swapped, giving the same answer as (3, 5).
        assertEquals(4, ScreenMeasure.findOptimumDotQuantity(23, 5, 3));
        // Fewer dots than the lower bound yields the upper bound.
        assertEquals(5, ScreenMeasure.findOptimumDotQuantity(2, 3, 5));
        // A negative lower bound is clamped to 1, and groups of 1 leave 23 dots with no empty
        // slot, so 1 wins.
        assertEquals(1, ScreenMeasure.findOptimumDotQuantity(23, -2, 5));
    }

    @Test
    public void conversionsFollowTheDisplay() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // 411 dp times density 2 gives 822 px, and 731 dp gives 1462 px.
        assertEquals(822, ScreenMeasure.getScreenWidth(activity));
        assertEquals(1462, ScreenMeasure.getScreenHeight(activity));
        assertEquals(20, ScreenMeasure.dpToPx(activity, 10));
        // 21 px is 10.5 dp, truncated to 10.
        assertEquals(10, ScreenMeasure.pxToDp(activity, 21));
        assertEquals(3, ScreenMeasure.getDeviceResolution(activity));
        assertEquals(Configuration.SCREENLAYOUT_SIZE_NORMAL, ScreenMeasure.getScreenSizeGroup(activity));
        // Only an Activity context is accepted; the application context fails the cast.
        assertThrows(ClassCastException.class, () -> ScreenMeasure.getScreenWidth(activity.getApplication()));
    }
}
