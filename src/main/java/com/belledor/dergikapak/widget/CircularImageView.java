/*
 * Image view that clips its drawing to the largest circle centred in its bounds.
 */
package com.belledor.dergikapak.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * ImageView drawn inside a circle.
 */
public class CircularImageView extends AppCompatImageView {

    /**
     * The path is reused across frames, so onDraw allocates nothing.
     */
    private final Path mPath = new Path();

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // The radius is half the shorter side. For example, a 200 by 100 view gets a circle of
        // radius 50 centred at (100, 50).
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip must be set before super.onDraw, so that the image drawn there is cut to the
        // circle.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
