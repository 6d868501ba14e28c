/*
 * Shows magazine categories as tabs over a pager, with one MagazineSlideFragment per category
 * keyed by its nameUf. populateData first tries the category list cached as JSON through
 * LoginHelper. Only when that list is missing or empty does it call requestCategory, which fetches
 * the list with Retrofit, caches the JSON and the sync time, and builds the same pager. The error
 * view doubles as a retry button: a failed or empty response shows it and registers this fragment
 * as its click listener. The pending call is kept so onDestroyView can cancel it.
 */
package com.belledor.dergikapak.magazines;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belledor.dergikapak.R;
import com.belledor.dergikapak.helper.Config;
import com.belledor.dergikapak.helper.LoginHelper;
import com.belledor.dergikapak.helper.Tools;
import com.belledor.dergikapak.service.ServiceClient;
import com.belledor.dergikapak.service.data.BaseData;
import com.belledor.dergikapak.service.data.Magazine;
import com.belledor.dergikapak.widget.SlidingPageAdapter;
import com.belledor.dergikapak.widget.SlidingTabLayout;
import com.belledor.dergikapak.widget.ViewPagerFixed;
import com.belledor.pirimobile.android.helper.helper.ServiceGenerator;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MagazineFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "NewsFragment";
    private static final int DEFAULT_SELECTED_INDICATOR_COLOR = 0xFFFFFFFF;
    private SlidingTabLayout tabStripLayout;
    private ViewPagerFixed mViewPager;
    private PagerAdapter mAdapter;
    private LinearLayout mLErrorView;
    private ProgressBar mProgress;
    /**
     * Set only from the cache; the network path builds its adapter from the response list instead.
     */
    private List<Magazine> categories;
    /**
     * Kept for cancellation in onDestroyView; each retry replaces it with a new call.
     */
    private Call<BaseData<List<Magazine>>> call;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.magazine, container, false);
        mViewPager = view.findViewById(R.id.viewpager);
        tabStripLayout = view.findViewById(R.id.sliding_tabs);
        mLErrorView = view.findViewById(R.id.llErrorView);
        mProgress = view.findViewById(R.id.progress);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // In landscape the pages are separated by a 5dp margin.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mViewPager.setPageMargin(Tools.convertIntDpToPixel(5, getActivity()));
        }

        populateData();
    }

    private void populateData() {
        Type type = new TypeToken<List<Magazine>>() {
        }.getType();
        // The cache holds the JSON that requestCategory wrote, so both paths read the same shape
        // of Magazine list.
        categories = new Gson().fromJson(LoginHelper.getMagazines(getActivity()), type);
        if (categories == null || categories.size() < 1) {
            requestCategory();
        } else {
            // The adapter holds this same list object, so PagerAdapter.addAll also changes the
            // categories field.
            mAdapter = new PagerAdapter(getChildFragmentManager(), categories);
            mViewPager.setAdapter(mAdapter);
            // The same tab setup is repeated in onResponse after a fetch.
            tabStripLayout.setSelectedIndicatorColors(DEFAULT_SELECTED_INDICATOR_COLOR);
            tabStripLayout.setCustomTabView(R.layout.magazine_tab_item, R.id.tabTitle);
            tabStripLayout.setViewPager(mViewPager);
        }
    }

    private void requestCategory() {
        ServiceClient api = ServiceGenerator.createService(getContext(), ServiceClient.class);
        call = api.getMagazines();
        call.enqueue(new Callback<BaseData<List<Magazine>>>() {
            @Override
            public void onResponse(Call<BaseData<List<Magazine>>> call, Response<BaseData<List<Magazine>>> response) {
                // A response without a body or with an empty list shows the retry view.
                if (response.body() == null || response.body().getTargetObject() == null
                        || response.body().getTargetObject().isEmpty()) {
                    // Passing a null Throwable is fine here, because onFailure does not use it.
                    onFailure(call, null);
                    return;
                }
                mLErrorView.setVisibility(View.GONE);
                mProgress.setVisibility(View.GONE);

                Calendar c = Calendar.getInstance();
                // Stores the local fetch time as day-month-year:24-hour time, formatted in the
                // Config.LOCALE locale.
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy:HH:mm:ss", new Locale(Config.LOCALE));
                LoginHelper.setLastSyncDate(getActivity(), format.format(c.getTime()));
                // This local name shadows the categories field, which this path leaves unchanged.
                String categories = new Gson().toJson(response.body().getTargetObject());
                LoginHelper.setMagazines(getActivity(), categories);

                // The adapter is built from the response list itself, not from the cached JSON.
                mAdapter = new PagerAdapter(getChildFragmentManager(), response.body().getTargetObject());
                mViewPager.setAdapter(mAdapter);
                tabStripLayout.setSelectedIndicatorColors(DEFAULT_SELECTED_INDICATOR_COLOR);
                tabStripLayout.setCustomTabView(R.layout.magazine_tab_item, R.id.tabTitle);
                tabStripLayout.setViewPager(mViewPager);
            }

            @Override
            public void onFailure(Call<BaseData<List<Magazine>>> call, Throwable t) {
                mLErrorView.setVisibility(View.VISIBLE);
                mProgress.setVisibility(View.INVISIBLE);
                // Each failure sets the retry listener again; onClick checks the view id before
                // requesting.
                mLErrorView.setOnClickListener(MagazineFragment.this);
            }
        });

        // These lines run right after enqueue, before any callback, because Retrofit delivers
        // callbacks later. The spinner therefore shows, and the error view stays hidden, while the
        // call is pending.
        mProgress.setVisibility(View.VISIBLE);
        mLErrorView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled request calls back no more; the next view asks again.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llErrorView) {
            requestCategory();
        }
    }

    public class PagerAdapter extends SlidingPageAdapter {

        private List<Magazine> categories;

        public PagerAdapter(FragmentManager fm, List<Magazine> data) {
            super(fm);
            categories = data;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is a new MagazineSlideFragment for that category's nameUf, with indexes in
            // list order.
            return MagazineSlideFragment.newInstance(categories.get(position).getNameUf());
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return categories != null ? categories.size() : 0;
        }

        @Override
        public List<String> getTitles() {
            // Titles come out in list order, so tab i names page i; unlike getCount, this needs a
            // non-null list.
            List<String> titles = new LinkedList<>();
            for (Magazine item : categories) {
                titles.add(item.getName());
            }
            return titles;
        }

        public void addAll(List<Magazine> data) {
            // Appends to the list this adapter shares with the fragment that created it.
            categories.addAll(data);
        }
    }
}
