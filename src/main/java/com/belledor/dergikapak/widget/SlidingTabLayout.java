/*
 * Horizontal scroll view whose single child is a TabStrip holding one tab per pager page.
 * setCustomTabView must be called before setViewPager, which inflates the tabs from the pager's
 * adapter and registers a page change listener. While the pager scrolls, that listener passes the
 * position and offset to the strip, which redraws the indicator between two tabs, and scrolls this
 * view so the tab being followed stays centred.
 */
package com.belledor.dergikapak.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belledor.dergikapak.helper.Tools;

/**
 * Scrollable row of tabs, one per page of a ViewPager, with a line under the selected tab that
 * follows the pager while it scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip mTabStrip;
    private int mTabViewLayoutId;
    private int mTabViewTextViewId;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the strip to the full width when the tabs together are narrower
        // than the view.
        setFillViewport(true);
        mTabStrip = new TabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setSelectedIndicatorColors(int color) {
        // The colour is set directly on the strip's paint; invalidate redraws the indicator in the
        // new colour.
        mTabStrip.mPaint.setColor(color);
        mTabStrip.invalidate();
    }

    /**
     * Each tab is inflated from layoutResId; its title goes into the TextView textViewId.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    public void setViewPager(final ViewPager viewPager) {
        // Old tabs are removed first, so calling this again rebuilds the tab row.
        mTabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // The pager must already have its adapter; the number of tabs is fixed at this point.
        for (int i = 0; i < adapter.getCount(); i++) {
            // The parent is passed so the tab's own layout params are used; attachToRoot is false
            // because the tab is added later with addView.
            View tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
            ((TextView) tabView.findViewById(mTabViewTextViewId)).setText(adapter.getPageTitle(i));
            // A final copy of the loop index is needed for the anonymous click listener to
            // capture.
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            mTabStrip.addView(tabView);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mTabStrip.onScrolled(position, positionOffset);
                View tab = mTabStrip.getChildAt(position);
                if (tab != null) {
                    // Keeps the selected tab in the middle of the row.
                    scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }
        });
    }

    private static class TabStrip extends LinearLayout {
        private final Paint mPaint = new Paint();
        /**
         * The indicator is 3 dp high, converted to pixels once in the constructor.
         */
        private final int mThickness;
        private int mSelectedPosition;
        private float mSelectionOffset;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw by default; turning this off lets the indicator be
            // drawn.
            setWillNotDraw(false);
            mPaint.setColor(Color.WHITE);
            mThickness = Tools.convertIntDpToPixel(3, context);
        }

        void onScrolled(int position, float offset) {
            mSelectedPosition = position;
            mSelectionOffset = offset;
            // Invalidating on every scroll step makes the indicator move smoothly with the pager.
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(mSelectedPosition);
            // There is no tab at this position before any tabs are added, so nothing is drawn
            // then.
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(mSelectedPosition + 1);
            if (next != null) {
                // The edges are interpolated towards the next tab. For example, a tab from 0 to
                // 100 and a next tab from 100 to 250 at offset 0.4 give left 40 and right 160.
                left += mSelectionOffset * (next.getLeft() - left);
                right += mSelectionOffset * (next.getRight() - right);
            }
            // The indicator is drawn along the bottom edge of the strip, mThickness pixels high.
            canvas.drawRect(left, getHeight() - mThickness, right, getHeight(), mPaint);
        }
    }
}
