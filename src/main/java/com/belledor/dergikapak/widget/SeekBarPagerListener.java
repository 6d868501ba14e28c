/*
 * Seek bar listener that turns the progress the user drags to into the pager's current page.
 */
package com.belledor.dergikapak.widget;

import android.support.v4.view.ViewPager;
import android.widget.SeekBar;

/**
 * Moves the pager to the page the user drags the seek bar to.
 */
public class SeekBarPagerListener implements SeekBar.OnSeekBarChangeListener {

    private final ViewPager mPager;

    public SeekBarPagerListener(ViewPager pager) {
        mPager = pager;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code is ignored, so code can move the bar without also moving the
        // pager.
        if (fromUser) {
            // The progress value is used directly as the page index, so the bar's range has to
            // match the page indices.
            mPager.setCurrentItem(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
