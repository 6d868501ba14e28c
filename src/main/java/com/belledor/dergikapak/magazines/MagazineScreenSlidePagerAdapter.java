/*
 * Supplies a pager with one MagazineDetailSlideFragment per Magazine. Each page is built from the
 * item's path, the full screen flag and its position, and each is wired to the shared click
 * listener. setNotifiyDataChanged swaps the list contents in place and notifies, and
 * getItemPosition makes the pager rebuild every old page.
 */
package com.belledor.dergikapak.magazines;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.belledor.dergikapak.service.data.Magazine;

import java.util.List;

public class MagazineScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
    private List<Magazine> news;
    private MagazineDetailSlideFragment.OnPageClickListener clickListener;
    private boolean isFullScreen;
    private boolean isLandScape;

    public MagazineScreenSlidePagerAdapter(MagazineDetailSlideFragment.OnPageClickListener clickListener, FragmentManager fm, List<Magazine> list, boolean isFullScreen, boolean isLandScape) {
        super(fm);
        this.news = list;
        this.isFullScreen = isFullScreen;
        this.clickListener = clickListener;
        this.isLandScape = isLandScape;
    }

    @Override
    public Fragment getItem(int position) {
        // The listener is set after newInstance and is not part of the fragment's arguments.
        MagazineDetailSlideFragment fragment = MagazineDetailSlideFragment.newInstance(news.get(position).getPath(), isFullScreen, position);
        fragment.setPageOnClickListener(clickListener);
        return fragment;
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public float getPageWidth(int position) {
        // In landscape each page takes half the pager width, so two pages show side by side.
        if (isLandScape)
            return 0.50f;
        return super.getPageWidth(position);
    }

    public void setNotifiyDataChanged(List<Magazine> data) {
        // Replaces the contents of the list passed to the constructor, so the caller's list
        // changes too.
        news.clear();
        news.addAll(data);
        notifyDataSetChanged();
    }

    // Makes the pager recreate all pages after the data changes.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
