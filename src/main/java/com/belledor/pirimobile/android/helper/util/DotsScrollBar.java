/*
 * Builds a row of page-indicator dots as ImageViews inside a given ViewGroup, one dot per item,
 * with the dot at the selected index drawn using the selected image. The second overload splits a
 * long list into groups of at most maxDotQuantity, works out only the group holding the selected
 * index, and then hands its size and local index to the first overload.
 */
package com.belledor.pirimobile.android.helper.util;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belledor.pirimobile.android.helper.R;

public class DotsScrollBar {

    /**
     * Method is used to create scroll dots
     *
     * @param context
     * @param parentViewGroup
     * @param selected
     * @param total
     * @param dotResId
     * @param dotSelectedResId
     */
    public static void createDotScrollBar(Context context, ViewGroup parentViewGroup, int selected, int total, int dotResId, int dotSelectedResId) {

        // Nothing is removed from parentViewGroup first, so each call appends more dots; a total
        // of zero or less adds none.
        for (int i = 0; i < total; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = (int) context.getResources().getDimension(R.dimen.news_detail_dot_dimension);
            layoutParams.width = (int) context.getResources().getDimension(R.dimen.news_detail_dot_dimension);
            int dotMargin = (int) context.getResources().getDimension(R.dimen.news_detail_dot_margin);
            layoutParams.setMargins(dotMargin, 0, dotMargin, 0);
            dot.setLayoutParams(layoutParams);

            // A selected index outside 0..total-1 leaves every dot unselected, and a failure
            // loading dotSelectedResId is logged instead of thrown.
            if (i == selected) {
                try {
                    dot.setImageResource(dotSelectedResId);
                } catch (Exception e) {
                    Log.d("DotsScrollBar.java", "could not locate identifier");
                }
            } else {
                dot.setImageResource(dotResId);
            }
            parentViewGroup.addView(dot);
        }
        parentViewGroup.invalidate();
    }

    /**
     * Method is used to create scroll dots with maximum dot limit.
     *
     * @param context
     * @param parentViewGroup
     * @param selected
     * @param total
     * @param dotResId
     * @param dotSelectedResId
     * @param maxDotQuantity
     */
    public static void createDotScrollBar(Context context, ViewGroup parentViewGroup, int selected, int total, int dotResId, int dotSelectedResId, int maxDotQuantity) {
        if (total > 0) {
            // A limit below one means no grouping: the whole list is treated as a single group.
            maxDotQuantity = maxDotQuantity < 1 ? total : maxDotQuantity;
            // The group holding the last item shows only the remainder, any other group the full
            // limit. Example: total 12, limit 5, selected 11 gives 11/5 == 12/5 == 2, so 2 dots
            // with dot 1 selected; selected 3 gives 0 != 2, so 5 dots with dot 3 selected.
            total = selected / maxDotQuantity == total / maxDotQuantity ?
                    total % maxDotQuantity : maxDotQuantity;
            selected = selected % maxDotQuantity;
        }
        createDotScrollBar(context, parentViewGroup, selected, total, dotResId, dotSelectedResId);
    }
}
