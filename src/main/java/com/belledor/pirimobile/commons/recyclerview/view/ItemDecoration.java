/*
 * Adds dp-sized spacing around each RecyclerView child and fills that child's area with a solid
 * color. getItemOffsets turns the stored dp values into pixels for each item. onDraw then paints
 * behind the children, using the color returned by getDecorationColor, which a subclass may
 * override to vary the color per view.
 */
package com.belledor.pirimobile.commons.recyclerview.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemDecoration extends RecyclerView.ItemDecoration {

    private final int leftOffset;
    private final int rightOffset;
    private final int topOffset;
    private final int bottomOffset;
    private final int color;

    public ItemDecoration(@Dimension(unit = Dimension.DP) int leftOffset,
                          @Dimension(unit = Dimension.DP) int topOffset,
                          @Dimension(unit = Dimension.DP) int rightOffset,
                          @Dimension(unit = Dimension.DP) int bottomOffset) {
        // Color 0 is fully transparent, so this form gives spacing only; the fill is still drawn
        // but cannot be seen.
        this(leftOffset, topOffset, rightOffset, bottomOffset, 0);
    }

    public ItemDecoration(@Dimension(unit = Dimension.DP) int leftOffset,
                          @Dimension(unit = Dimension.DP) int topOffset,
                          @Dimension(unit = Dimension.DP) int rightOffset,
                          @Dimension(unit = Dimension.DP) int bottomOffset,
                          @ColorInt int color) {
        this.leftOffset = leftOffset;
        this.topOffset = topOffset;
        this.rightOffset = rightOffset;
        this.bottomOffset = bottomOffset;
        this.color = color;
    }

    /**
     * The view is ignored here; it is passed so that an override can choose a color per item.
     */
    public int getDecorationColor(View view) {
        return color;
    }

    @Override
    public void getItemOffsets(
            Rect outRect, View view,
            RecyclerView parent,
            RecyclerView.State state) {

        // Offsets are given in dp and converted to pixels here
        float density = view.getContext().getResources().getDisplayMetrics().density;
        // The cast truncates, for example 3 dp at density 2.75 gives 8.25, which becomes 8 px.
        int left = (int) (leftOffset * density);
        int top = (int) (topOffset * density);
        int right = (int) (rightOffset * density);
        int bottom = (int) (bottomOffset * density);

        outRect.set(left, top, right, bottom);
    }

    /**
     * A new Paint is built for every child on every draw pass, so a per-view color from an
     * override always takes effect.
     */
    private Paint getPaint(View view) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getDecorationColor(view));
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // Only the children currently attached to the RecyclerView are visited.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Decorated edges include the offsets set in getItemOffsets, so the rectangle covers
            // the gap as well as the child.
            int right = layoutManager.getDecoratedRight(child);
            int left = layoutManager.getDecoratedLeft(child);
            int bottom = layoutManager.getDecoratedBottom(child);
            int top = layoutManager.getDecoratedTop(child);

            c.drawRect(left, top, right, bottom, getPaint(child));
        }
    }
}
