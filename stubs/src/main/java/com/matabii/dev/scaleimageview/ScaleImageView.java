// Stand-in for com.matabii.dev.scaleimageview.ScaleImageView (not served here): an ImageView that
// reports a tap on the image to its OnClickImageListener.
package com.matabii.dev.scaleimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Draws as a plain ImageView; the library's pinch zoom is absent here.
 */
public class ScaleImageView extends ImageView {

    public interface OnClickImageListener {
        void onImageClick();
    }

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnClickImageListener(final OnClickImageListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick();
            }
        });
    }
}
