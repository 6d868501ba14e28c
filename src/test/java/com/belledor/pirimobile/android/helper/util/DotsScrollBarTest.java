/*
 * Renders DotsScrollBar into a bare LinearLayout and reads it back as a string. The checks cover
 * one dot per page with the selected page marked, and a maximum dot count that folds many pages
 * into groups. The xhdpi qualifier fixes the pixel size of each dot.
 */
package com.belledor.pirimobile.android.helper.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class DotsScrollBarTest {

    /**
     * Framework colors resolve without app resources; a dot counts as selected when its color
     * equals SELECTED's.
     */
    private static final int DOT = android.R.color.darker_gray, SELECTED = android.R.color.white;
    private final Context context = RuntimeEnvironment.getApplication();

    /** The bar as text: "o" for the selected dot, "." for the others. */
    private String dots(int selected, int total, int max) {
        LinearLayout bar = new LinearLayout(context);
        // A negative max picks the overload that takes no maximum.
        if (max < 0) {
            DotsScrollBar.createDotScrollBar(context, bar, selected, total, DOT, SELECTED);
        } else {
            DotsScrollBar.createDotScrollBar(context, bar, selected, total, DOT, SELECTED, max);
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            ImageView dot = (ImageView) bar.getChildAt(i);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dot.getLayoutParams();
            // Each dot is 16x16 px with 8 px side margins, which at xhdpi's density of 2 is 8 dp
            // and 4 dp.
            assertEquals("16x16 8 8", lp.width + "x" + lp.height + " " + lp.leftMargin + " " + lp.rightMargin);
            text.append(((ColorDrawable) dot.getDrawable()).getColor() == context.getColor(SELECTED) ? 'o' : '.');
        }
        return text.toString();
    }

    @Test
    public void oneDotPerPageWithTheSelectedOneMarked() {
        assertEquals("..o.", dots(2, 4, -1));
    }

    @Test
    public void maxDotsGroupThePages() {
        // 23 pages in groups of 10 put page 21 in the last group of three (pages 20 to 22) at
        // index 1, while page 5 sits in a full first group; a max of 0 shows all 7 pages
        // ungrouped.
        assertEquals(".o.", dots(21, 23, 10));
        assertEquals(".....o....", dots(5, 23, 10));
        assertEquals(".....o.", dots(5, 7, 0));
    }
}
