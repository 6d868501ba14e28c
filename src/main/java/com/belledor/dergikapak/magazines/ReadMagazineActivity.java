/*
 * Shows magazine pages in a swipeable reader and picks the data source from the launching intent's
 * action: a list passed in the intent, a spots request by name, or a member request by name and
 * date. Both network requests report to one shared callback, which stores the list in news and
 * rebuilds the adapter through setViews. Two pagers read that same list. pager2 shows pages full
 * screen with the system bar hidden. The other pager is looked up on the first page tap and shows
 * a framed view with toolbar, title, pagination and either a seek bar for members or a circle
 * indicator. onClick(int) switches between the two modes and carries the current position across.
 */
package com.belledor.dergikapak.magazines;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belledor.dergikapak.R;
import com.belledor.dergikapak.SettingsActivity;
import com.belledor.dergikapak.service.ServiceClient;
import com.belledor.dergikapak.service.data.BaseData;
import com.belledor.dergikapak.service.data.Magazine;
import com.belledor.dergikapak.widget.SeekBarPagerListener;
import com.belledor.pirimobile.android.helper.helper.ServiceGenerator;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives taps on the retry view through onClick(View) and page taps from the slide fragments
 * through onClick(int).
 */
public class ReadMagazineActivity extends AppCompatActivity implements View.OnClickListener, MagazineDetailSlideFragment.OnPageClickListener {
    private static final String TAG = "ReadNewsActivity";

    /**
     * The intent's action is matched against these three values in onCreate; an intent with none
     * of them loads nothing and leaves news null.
     */
    public static final String ACTION_VIEW_REMOTE = "com.belledor.gazetemanset.activity.ACTION.REMOTE";
    public static final String ACTION_VIEW_LOCAL = "com.belledor.gazetemanset.activity.ACTION.LOCAL";
    public static final String ACTION_VIEW_MEMBER = "com.belledor.gazetemanset.activity.ACTION.MEMBER";

    private Toolbar mToolbar;

    /**
     * Null until loaded; pager positions index into it for the title, pagination and share.
     */
    protected List<Magazine> news;

    protected MagazineScreenSlidePagerAdapter mAdapter;
    private ViewPager mPager;
    /**
     * Full-screen pager, found in initViews; mPager stays null until the first page tap.
     */
    private ViewPager mPager2;
    private SeekBar mSeekBar;
    private CirclePageIndicator mIndicator;
    private ProgressBar mProgress;
    private LinearLayout mTryAgain;
    private String nameUf;
    /**
     * Kept in dd-MM-yyyy form, since the callback parses it with that pattern; each fallback moves
     * it back one month.
     */
    private String date;
    private boolean mIsLandScape;

    /**
     * Starts true, so the first setViews fills pager2; only onClick(int) flips it.
     */
    private boolean isFullScreen = true;
    /**
     * Set only for the member action; it decides between seek bar and circle indicator.
     */
    private boolean isLogged = false;

    private String mCurrentAction;
    /**
     * Holds only the latest enqueued call, because each requestNews replaces it, so onDestroy
     * cancels only that one.
     */
    private Call<BaseData<List<Magazine>>> mRequest;
    // The member flow steps back a month at a time on an empty answer, at most this many times.
    private static final int MAX_MONTHS_BACK = 12;
    /**
     * Counts fallback steps and is never reset, so retries from the error view share the same
     * budget.
     */
    private int mMonthsBack;


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait; tablets keep their current orientation.
        if (!getResources().getBoolean(R.bool.isTablet)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_read_magazine);
        // initViews must run first because initActionBar reads mToolbar.
        initViews();
        initActionBar();

        Intent intent = this.getIntent();
        mCurrentAction = intent.getAction();
        nameUf = intent.getStringExtra("nameUf");
        int position;
        if (ACTION_VIEW_LOCAL.equals(mCurrentAction)) {
            // setViews runs before setCurrentItem so pager2 has an adapter when the start position
            // is applied.
            news = intent.getExtras().getParcelableArrayList("news");
            position = intent.getExtras().getInt("position");
            setViews();
            mPager2.setCurrentItem(position);
        } else if (ACTION_VIEW_REMOTE.equals(mCurrentAction)) {
            // Progress and retry views are looked up only here, for the remote action, and in the
            // member branch; requestNews dereferences both, so they must be set before it is
            // called.
            mProgress = (ProgressBar) findViewById(R.id.progress);
            mTryAgain = (LinearLayout) findViewById(R.id.llError);
            mTryAgain.setOnClickListener(this);
            requestNews(nameUf);
        } else if (ACTION_VIEW_MEMBER.equals(mCurrentAction)) {
            mProgress = (ProgressBar) findViewById(R.id.progress);
            mTryAgain = (LinearLayout) findViewById(R.id.llError);
            mTryAgain.setOnClickListener(this);
            date = intent.getStringExtra("date");
            isLogged = true;
            requestNews(nameUf, date);
        }
        // Every action opens in full-screen mode with the system bar hidden.
        hideSystemBar();

    }


    private void initActionBar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white);
    }


    private void initViews() {
        // Passed to each adapter built in setViews and onClick(int).
        mIsLandScape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mPager2 = (ViewPager) findViewById(R.id.pager2);
    }

    /**
     * Recomputes the landscape flag and rebuilds the adapter for the current mode; setPagerMargin
     * does nothing while mPager is still null.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mIsLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        setPagerMargin();
        setViews();
    }

    /**
     * Member request by name and date; it hides the retry view and shows progress until the
     * callback hides it again.
     */
    private void requestNews(String nameUf, String date) {
        ServiceClient client = ServiceGenerator.createService(this, ServiceClient.class);
        mRequest = client.getMagazineDetails(nameUf, date);

        mRequest.enqueue(callback);
        if (mTryAgain.getVisibility() == View.VISIBLE)
            mTryAgain.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);

    }

    private void requestNews(String nameUf) {
        ServiceClient client = ServiceGenerator.createService(this, ServiceClient.class);

        // Spots request by name, with an empty string as the second argument.
        mRequest = client.getSpots(nameUf, "");

        mRequest.enqueue(callback);
        if (mTryAgain.getVisibility() == View.VISIBLE)
            mTryAgain.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);

    }


    /**
     * Shared by both request kinds; the member fallback is checked through mCurrentAction.
     */
    private Callback<BaseData<List<Magazine>>> callback = new Callback<BaseData<List<Magazine>>>() {

        @Override
        public void onResponse(Call<BaseData<List<Magazine>>> call, Response<BaseData<List<Magazine>>> response) {
            // An answer without a body shows the retry view.
            if (response.body() == null) {
                onFailure(call, null);
                return;
            }

            // A member with no issue for this date falls back to the previous month, for up to a year
            if (((response.body() != null && response.body().getTargetObject() == null) || response.body().getTargetObject().size() == 0) && ACTION_VIEW_MEMBER.equals(mCurrentAction)
                    && mMonthsBack++ < MAX_MONTHS_BACK) {
                try {
                    Calendar c = Calendar.getInstance();
                    // Calendar.add rolls the year, so month 01 becomes month 12 of the year
                    // before. A date string in another shape throws ParseException, which is
                    // printed, and no further request is sent.
                    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                    c.setTime(format.parse(date));
                    c.add(Calendar.MONTH, -1);

                    date = format.format(c.getTime());
                    requestNews(nameUf, date);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // This runs whether or not a fallback request was sent; a later response replaces the
            // list through the same path.
            mProgress.setVisibility(View.GONE);
            mTryAgain.setVisibility(View.GONE);

            news = response.body().getTargetObject();
            setViews();

        }

        @Override
        public void onFailure(Call<BaseData<List<Magazine>>> call, Throwable t) {
            // Also reached from onResponse when the body is null; the retry view it shows is
            // handled by onClick(View).
            mProgress.setVisibility(View.GONE);
            mTryAgain.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Builds a new adapter on each call and gives it to the pager of the current mode. pager2 gets
     * half the margin dimension as the gap between pages.
     */
    private void setViews() {
        mAdapter = new MagazineScreenSlidePagerAdapter(this, getSupportFragmentManager(), news, isFullScreen, mIsLandScape);
        if (isFullScreen) {
            mPager2.setAdapter(mAdapter);
            mPager2.setPageMargin((int) getResources().getDimension(R.dimen.read_news_pager_margin) / 2);
        } else {
            mPager.setAdapter(mAdapter);
        }
    }

    /**
     * A negative margin plus side padding of the full dimension lets neighbouring pages show at
     * the edges; a 20px dimension gives margin -10 and padding 20 on each side.
     */
    private void setPagerMargin() {
        if (mPager != null) {
            mPager.setPageMargin(-(int) getResources().getDimension(R.dimen.read_news_pager_margin) / 2);
            mPager.setPadding((int) getResources().getDimension(R.dimen.read_news_pager_margin), 0, (int) getResources().getDimension(R.dimen.read_news_pager_margin), 0);
        }
    }


    @Override
    public void onClick(int position) {
        // The adapter is built for the mode being switched to, hence !isFullScreen.
        mAdapter = new MagazineScreenSlidePagerAdapter(this, getSupportFragmentManager(), news, !isFullScreen, mIsLandScape);

        final Animation slideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        final Animation slideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        slideDown.setDuration(300);
        slideUp.setDuration(300);

        if (isFullScreen) {
            final TextView mPaginationText = (TextView) findViewById(R.id.pagination);
            final TextView titleView = (TextView) findViewById(R.id.title);

            mPaginationText.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(news.get(position).getNameFormat());
            // Position 0 of 8 pages reads "1/8".
            mPaginationText.setText((position + 1) + "/" + mAdapter.getCount());

            // The first entry into framed mode wires the pager, its seek bar or indicator, and the
            // page listener once; later toggles reuse them.
            if (mPager == null) {
                mPager = (ViewPager) findViewById(R.id.pager);
                setPagerMargin();

                mPager.setAdapter(mAdapter);
                if (isLogged) {
                    mSeekBar = (SeekBar) findViewById(R.id.seekbar);
                    mSeekBar.setVisibility(View.VISIBLE);
                    // The seek bar's range is tied to the page count; SeekBarPagerListener moves
                    // mPager as it is dragged.
                    mSeekBar.setMax(mAdapter.getCount());
                    mSeekBar.setOnSeekBarChangeListener(new SeekBarPagerListener(mPager));
                } else {
                    mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
                    mIndicator.setVisibility(View.VISIBLE);
                    mIndicator.setViewPager(mPager);
                }

                mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Keeps the title, pagination and seek bar or indicator in step with
                        // swipes. It reads the mAdapter field, so it uses whichever adapter is
                        // current.
                        mPaginationText.setText((position + 1) + "/" + mAdapter.getCount());
                        titleView.setText(news.get(position).getNameFormat());


                        if (mIndicator != null) {
                            mIndicator.setCurrentItem(mPager.getCurrentItem());
                        } else if (mSeekBar != null) {
                            mSeekBar.setProgress(position);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
            isFullScreen = false;

            mToolbar.setAnimation(slideDown);

            if (mSeekBar != null) {
                mSeekBar.setAnimation(slideUp);
                mSeekBar.setVisibility(View.VISIBLE);
            } else if (mIndicator != null) {
                mIndicator.setAnimation(slideUp);
                mIndicator.setVisibility(View.VISIBLE);
            }

            mToolbar.setVisibility(View.VISIBLE);
            mPager.setVisibility(View.VISIBLE);
            mPager2.setVisibility(View.INVISIBLE);

            // The new adapter is set again on each toggle, so pages are rebuilt for the framed
            // mode before jumping to the tapped position.
            mPager.setAdapter(mAdapter);
            mPager.setCurrentItem(position);
            showSystemBar();
        } else {
            // Returns to full screen: hides the framed chrome and shows pager2 at the same
            // position.
            isFullScreen = true;

            mToolbar.setAnimation(slideUp);
            if (mIndicator != null) {
                mIndicator.setAnimation(slideDown);
                mIndicator.setVisibility(View.INVISIBLE);
            } else if (mSeekBar != null) {
                mSeekBar.setAnimation(slideDown);
                mSeekBar.setVisibility(View.INVISIBLE);
            }
            mToolbar.setVisibility(View.INVISIBLE);
            findViewById(R.id.pagination).setVisibility(View.INVISIBLE);
            findViewById(R.id.title).setVisibility(View.INVISIBLE);
            mPager.setVisibility(View.INVISIBLE);
            mPager2.setVisibility(View.VISIBLE);

            mPager2.setAdapter(mAdapter);
            mPager2.setCurrentItem(position);
            hideSystemBar();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing does not return here; control falls through to the super call at the end.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == R.id.share) {
            // Returns early when the list is empty or the current item or its path is null;
            // otherwise it sends the item's link as plain text through a chooser.
            if (news == null || news.size() < 1 || news.get(mPager.getCurrentItem()) == null || news.get(mPager.getCurrentItem()).getPath() == null) {
                return true;
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, news.get(mPager.getCurrentItem()).getLink());
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.shareToUpper)));
        } else if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.read_news, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled request calls back no more.
        if (mRequest != null) {
            mRequest.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        // Repeats the request for the current action with the stored name and date; the date may
        // already have been moved back by fallbacks.
        if (v.getId() == R.id.llError) {
            if (ACTION_VIEW_REMOTE.equals(mCurrentAction)) {
                requestNews(nameUf);
            } else if (ACTION_VIEW_MEMBER.equals(mCurrentAction)) {
                requestNews(nameUf, date);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void hideSystemBar() {
        // Below Jelly Bean the fullscreen window flag is used. From Jelly Bean on, the decor view's
        // system UI flag is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Reverses hideSystemBar, using the same API-level split.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void showSystemBar() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        }
    }


}
