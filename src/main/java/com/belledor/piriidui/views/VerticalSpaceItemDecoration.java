/*
 * Adds a fixed gap under every RecyclerView item: the constructor converts the given dp height to
 * pixels once, and getItemOffsets writes that value as each item's bottom offset.
 */
package com.belledor.piriidui.views;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final float verticalSpaceHeight;

    public VerticalSpaceItemDecoration(Activity activity, float verticalSpaceHeight) {
        this.verticalSpaceHeight = convertDpToPixel(activity, verticalSpaceHeight);
    }

    public float convertDpToPixel(Activity activity, float dp) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The scale is densityDpi / 160, so 8 dp at 480 dpi gives 8 * 3 = 24 px.
        return dp * (metrics.densityDpi / 160f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = (int) verticalSpaceHeight;
    }
}
