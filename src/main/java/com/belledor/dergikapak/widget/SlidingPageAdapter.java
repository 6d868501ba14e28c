package com.belledor.dergikapak.widget;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter whose page titles (shown by SlidingTabLayout) come from getTitles().
 */
public abstract class SlidingPageAdapter extends FragmentStatePagerAdapter {

    public SlidingPageAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract List<String> getTitles();

    @Override
    public CharSequence getPageTitle(int position) {
        // getTitles() must hold at least getCount() entries, in page order; a shorter list throws
        // IndexOutOfBoundsException here.
        return getTitles().get(position);
    }
}
