/*
 * Builds the navigation drawer. Its list comes from a cached JSON copy when the last sync is
 * recent enough, and otherwise from ServiceClient.getMagazines, which also refreshes that cache. A
 * header shows the user, and a footer holds vote, contact, about and help buttons. Clicking the
 * email line swaps the list between the magazine adapter and a four-entry account menu.
 * CategoryAdapter routes clicks on that menu back to gotoProfil, gotoChangePassword,
 * gotoSocialAcounts and gotoSignOut. The header and footer views are found only in initDataset, so
 * setLoginViews, showLogOut and hideLogOut need a list to have loaded first.
 */
package com.belledor.dergikapak;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belledor.dergikapak.helper.Config;
import com.belledor.dergikapak.helper.LoginHelper;
import com.belledor.dergikapak.login.PiriIDLoginFragment;
import com.belledor.dergikapak.service.ServiceClient;
import com.belledor.dergikapak.service.data.BaseData;
import com.belledor.dergikapak.service.data.Magazine;
import com.belledor.dergikapak.widget.CircularImageView;
import com.belledor.piriidcore.helper.FirebaseHelper;
import com.belledor.piriidcore.interfaces.RoleCallback;
import com.belledor.piriidui.LoginActivity;
import com.belledor.piriidui.ProfileActivity;
import com.belledor.piriidui.UpdatePasswordActivity;
import com.belledor.pirimobile.android.helper.helper.ServiceGenerator;

import id.piri.android.authentication.PiriIDLoginInformation;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DrawerFragment extends BaseFragment implements View.OnClickListener, CategoryAdapter.OnItemClickListener,
        PiriIDLoginFragment.onAccountListener {

    private static final String TAG = DrawerFragment.class.getSimpleName();
    private TextView name;
    private TextView email;
    private TextView mCategoryHeader;
    private View footerView;
    private CircularImageView networkImage;
    private View image;
    /**
     * True while the account menu adapter is showing; clicks on the email line read it to decide
     * which way to toggle.
     */
    private boolean isLogutVisible;
    private LinearLayout mTryAgain;
    private ProgressBar mProgress;
    private CategoryAdapter mAdapter;
    private ListView mListView;
    /**
     * Kept so that onDestroyView can cancel a request still in flight.
     */
    private Call<BaseData<List<Magazine>>> call;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.drawer, container, false);
        mListView = (ListView) rootView.findViewById(R.id.list);
        mProgress = (ProgressBar) rootView.findViewById(R.id.progress);
        mTryAgain = (LinearLayout) rootView.findViewById(R.id.llErrorView);
        // Retry clicks reach onClick, where the llErrorView case asks for the list again.
        mTryAgain.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String syncDate = LoginHelper.getLastSyncDate(baseActivity);
        String magazines = LoginHelper.getMagazines(baseActivity);
        // An empty string for either value means nothing was stored yet, so the list is fetched.
        if (!syncDate.equals("") && !magazines.equals("")) {
            try {
                Calendar todayCalendar = Calendar.getInstance();
                long todayTimeInMillis = todayCalendar.getTimeInMillis();

                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy:HH:mm:ss", new Locale(Config.LOCALE));
                Date lastSyncDate = format.parse(syncDate);
                todayCalendar.setTime(lastSyncDate);
                long lastSyncDateTimeInMillis = todayCalendar.getTimeInMillis();

                long elapsedMillis = todayTimeInMillis - lastSyncDateTimeInMillis;
                // Integer division drops partial days: 36 hours is 129,600,000 ms, divided by
                // 86,400,000, giving 1. So the cache is used while the elapsed days are at most
                // the limit.
                long elapsedDays = elapsedMillis / (1000 * 24 * 60 * 60);

                if (elapsedDays > Config.CATEGORY_SYNC_DAY_LIMIT) {
                    requestMagazines();
                } else {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<Magazine>>() {
                    }.getType();
                    List<Magazine> magazineList = gson.fromJson(LoginHelper.getMagazines(baseActivity), listType);
                    // A cached list that is null or empty is treated like no cache.
                    if (magazineList != null && magazineList.size() >= 1) {
                        initDataset(magazineList);
                    } else {
                        requestMagazines();
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            requestMagazines();
        }
    }

    private void requestMagazines() {
        ServiceClient service = ServiceGenerator.createService(getContext(), ServiceClient.class);
        call = service.getMagazines();
        call.enqueue(new Callback<BaseData<List<Magazine>>>() {
            @Override
            public void onResponse(Call<BaseData<List<Magazine>>> call,
                                   Response<BaseData<List<Magazine>>> response) {

                // A response without a body or with an empty list shows the retry view.
                if (response.body() == null || response.body().getTargetObject() == null
                        || response.body().getTargetObject().isEmpty()) {
                    // Reuses the failure path, which ignores the throwable, so passing null just
                    // shows the retry view.
                    onFailure(call, null);
                    return;
                }
                // The sync date is stored only once a list has arrived.
                Calendar todayCalendar = Calendar.getInstance();
                SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy:HH:mm:ss", new Locale(Config.LOCALE));

                String date = format.format(todayCalendar.getTime());
                // Saved with the same pattern and locale that onActivityCreated parses; the two
                // must stay in step.
                LoginHelper.setLastSyncDate(baseActivity, date);
                mProgress.setVisibility(View.GONE);
                Gson gson = new Gson();
                String json = gson.toJson(response.body().getTargetObject());
                LoginHelper.setMagazines(baseActivity, json);
                initDataset(response.body().getTargetObject());
            }

            @Override
            public void onFailure(Call<BaseData<List<Magazine>>> call, Throwable t) {
                mProgress.setVisibility(View.GONE);
                mTryAgain.setVisibility(View.VISIBLE);
            }
        });
        // These run right after enqueue. Retrofit on Android delivers callbacks on the main thread
        // later, so the spinner shows and the retry view hides before any response can change
        // them.
        if (mTryAgain.getVisibility() == View.VISIBLE) {
            mTryAgain.setVisibility(View.GONE);
        }
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled request calls back no more; the next view asks again.
        if (call != null) {
            call.cancel();
        }
    }

    @SuppressLint("InflateParams")
    private void initDataset(List<Magazine> magazines) {
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.nav_drawer_header, null);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.nav_drawer_footer, null);
        // Header and footer are added as not selectable, so only the listeners set on their child
        // views react to taps.
        mListView.addHeaderView(header, null, false);
        mListView.addFooterView(footerView, null, false);

        footerView.findViewById(R.id.vote).setOnClickListener(this);
        footerView.findViewById(R.id.contact).setOnClickListener(this);
        footerView.findViewById(R.id.aboutUs).setOnClickListener(this);
        footerView.findViewById(R.id.help).setOnClickListener(this);

        // Kept in mAdapter so that hideLogOut can put the magazine list back after the account
        // menu.
        mAdapter = new CategoryAdapter(baseActivity, magazines, this);
        mListView.setAdapter(mAdapter);
        name = (TextView) header.findViewById(R.id.name);
        email = (TextView) header.findViewById(R.id.email);
        mCategoryHeader = (TextView) header.findViewById(R.id.category);
        image = header.findViewById(R.id.image);
        networkImage = (CircularImageView) header.findViewById(R.id.networkImage);
        // Must come last, since it uses the header views found just above.
        setLoginViews();
    }

    /**
     * The four entries have only a display name and no nameUf, which makes CategoryAdapter treat
     * them as account items. With fewer than ten entries, no footer appears.
     */
    private void showLogOut() {
        if (mCategoryHeader.getVisibility() == View.VISIBLE) {
            mCategoryHeader.setVisibility(View.GONE);
        }
        footerView.setVisibility(View.GONE);
        List<Magazine> logOutList = new LinkedList<>();
        Magazine profile = new Magazine();
        profile.setNameFormat("Profil");
        Magazine changePassword = new Magazine();
        changePassword.setNameFormat("Şifre Değiştirme");
        Magazine socialAcount = new Magazine();
        socialAcount.setNameFormat("Sosyal Ağ Birleştirme");
        Magazine signOut = new Magazine();
        signOut.setNameFormat("Çıkış");
        logOutList.add(profile);
        logOutList.add(changePassword);
        logOutList.add(socialAcount);
        logOutList.add(signOut);
        CategoryAdapter logOutAdapter = new CategoryAdapter(baseActivity, logOutList, this);
        mListView.setAdapter(logOutAdapter);
        mListView.setVisibility(View.VISIBLE);
        // Clears all drawables on the email line, then sets only the up arrow on the right.
        email.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        email.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_up_white, 0);
        isLogutVisible = true;
    }

    private void hideLogOut() {
        if (mCategoryHeader.getVisibility() != View.VISIBLE) {
            mCategoryHeader.setVisibility(View.VISIBLE);
        }
        footerView.setVisibility(View.VISIBLE);
        // Restores the magazine adapter built in initDataset.
        mListView.setAdapter(mAdapter);
        email.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_white, 0);
        isLogutVisible = false;
    }

    public void gotoProfil() {
        startActivity();
    }

    public void gotoChangePassword() {
        startToIntentActivity(new Intent(getActivity(), UpdatePasswordActivity.class));
    }

    public void gotoSocialAcounts() {
        startToIntentActivity(new Intent(getActivity(), com.belledor.piriidui.SettingsActivity.class));
    }

    public void gotoSignOut() {
        // Signs out of PiriID, clears the stored user and roles, then redraws the header from the
        // new state.
        baseActivity.getPiriIdLogin().signOut();
        LoginHelper.setUserLogOut(getActivity());
        PiriIDLoginInformation.setRoles(getActivity(), false);
        setLoginViews();
    }

    // A PiriID web sign-in has no Firebase user for these screens: the sign-in screen opens instead.
    private void startToIntentActivity(Intent intent) {
        if (FirebaseHelper.isLoggedIn(getContext())) {
            startActivity(intent);
        } else {
            startActivity();
        }
    }

    public void gotoPiriId() {
        closeDrawers();
        startActivity();
    }

    public void gotoPiriId(String id) {
        closeDrawers();
        startActivity();
    }

    /**
     * Opens the profile screen when signed in to Firebase, otherwise the login screen. Both use
     * LoginActivity.REQUEST_CODE, which onActivityResult checks.
     */
    private void startActivity() {
        Intent intent;
        if (FirebaseHelper.isLoggedIn(getContext()))
            intent = new Intent(getActivity(), ProfileActivity.class);
        else
            intent = new Intent(getActivity(), LoginActivity.class);
        startActivityForResult(intent, LoginActivity.REQUEST_CODE);
    }

    /**
     * Has an effect only when the content frame holds a PiriIDLoginFragment.
     */
    public void reloadPiriID(String url) {
        Fragment fragment = baseActivity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment instanceof PiriIDLoginFragment) {
            ((PiriIDLoginFragment) fragment).loadUrl(url);
        }
    }

    /**
     * When signed in to Firebase, copies the PiriID name, mail and photo into the stored login
     * info and starts an asynchronous role check. Otherwise it clears the stored user and roles.
     * The header is then redrawn at once, without waiting for the role result.
     */
    public void setLoginViews() {
        if (FirebaseHelper.isLoggedIn(getContext())) {
            setFireBaseInitAndRoles();
        } else {
            setLogOutDatas();
        }
        showLoginViews();
    }

    // The PiriID web login is no Firebase sign-in: its stored user is shown without the sync above.
    private void showLoginViews() {
        if (LoginHelper.isLogged(getActivity())) {
            name.setText(LoginHelper.getUserName(getActivity()));
            email.setVisibility(View.VISIBLE);
            email.setText(LoginHelper.getUserEmail(getActivity()));
            email.setOnClickListener(this);
            image.setVisibility(View.GONE);
            networkImage.setVisibility(View.VISIBLE);
            String url = LoginHelper.getImageUrl(getActivity());
            // Spaces are escaped so Glide can load the address; for example, "a b.jpg" becomes
            // "a%20b.jpg".
            if (url.contains(" ")) {
                url = url.replace(" ", "%20");
            }
            Glide.with(this).load(url)
                    .apply(new RequestOptions()
                            .fitCenter()
                            .placeholder(R.drawable.ic_user_login)
                            .error(R.drawable.ic_user_login)
                    )
                    .into(networkImage);

        } else {
            // Signed out: the account menu is closed first so the magazine list shows again, and
            // tapping the name or image opens sign-in.
            hideLogOut();
            name.setText(getString(R.string.sign_in));
            networkImage.setVisibility(View.GONE);
            email.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            image.setOnClickListener(this);
            name.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Any drawer click clears the previous highlight, including one set on a CategoryAdapter
        // row.
        if (CategoryAdapter.selectedItemView != null) {
            CategoryAdapter.selectedItemView.setSelected(false);
        }
        switch (v.getId()) {
            case R.id.name:
            case R.id.image:
                gotoPiriId();
                break;
            case R.id.email:
                if (!isLogutVisible) {
                    showLogOut();
                } else {
                    hideLogOut();
                }
                break;
            case R.id.vote:
                v.setSelected(true);
                CategoryAdapter.selectedItemView = v;
                // The market: link opens the store app. When no app handles it, the same details
                // page opens at the web store address.
                String packageName = getActivity().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                }
                break;
            case R.id.contact:
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.content_frame);
                // The fragment is added only when it is not already showing; the drawer closes
                // either way.
                if (fragment == null || !(fragment instanceof ContactFragment)) {
                    v.setSelected(true);
                    CategoryAdapter.selectedItemView = v;
                    add(new ContactFragment());
                }
                closeDrawers();
                break;
            case R.id.aboutUs:
                fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (fragment == null || !(fragment instanceof AboutUsFragment)) {
                    v.setSelected(true);
                    CategoryAdapter.selectedItemView = v;
                    add(new AboutUsFragment());
                }
                closeDrawers();
                break;
            case R.id.help:
                v.setSelected(true);
                CategoryAdapter.selectedItemView = v;
                getActivity().startActivity(new Intent(getActivity(), TutorialActivity.class));
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                closeDrawers();
                break;
            case R.id.llErrorView:
                // The retry view fetches from the service again, skipping the cache.
                requestMagazines();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        closeDrawers();
    }

    @Override
    public void onAccountCreated() {
        showLoginViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The header refreshes only when the result code equals LoginActivity.REQUEST_CODE.
        if (resultCode == LoginActivity.REQUEST_CODE) {
            setLoginViews();
        }
    }

    private void setFireBaseInitAndRoles() {
        PiriIDLoginInformation.setUserLoginInfo(getActivity(), baseActivity.getPiriIdLogin().getName()
                , baseActivity.getPiriIdLogin().getMail(), baseActivity.getPiriIdLogin().getPhoto());
        baseActivity.getPiriIdLogin()
                .getRoleIsExist(getResources().getString(R.string.role_tag), new RoleCallback() {
                    @Override
                    public void onSuccess() {
                        PiriIDLoginInformation.setRoles(getActivity(), true);
                    }

                    @Override
                    public void onFailure() {
                        PiriIDLoginInformation.setRoles(getActivity(), false);
                    }
                });
    }

    private void setLogOutDatas() {
        // Clears the stored user and sets roles to false, so CategoryAdapter opens magazines by
        // the remote route.
        LoginHelper.setUserLogOut(getActivity());
        PiriIDLoginInformation.setRoles(getActivity(), false);
    }
}
