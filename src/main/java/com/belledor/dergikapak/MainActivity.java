/*
 * Main screen. onCreate wires the toolbar to the drawer through an ActionBarDrawerToggle and fills
 * the drawer and content frames only on a fresh start. It then shows the tutorial when flagged,
 * starts GCM registration when no id is stored, and asks the server whether an update is required.
 * A local "send" receiver and Config.IS_APP_ACTIVE are both active only between onResume and
 * onPause. The options menu opens the notification list or the PIRI ID login page. The clear item
 * is shown only while the notification list is in the content frame, because every back stack
 * change invalidates the menu.
 */
package com.belledor.dergikapak;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.belledor.dergikapak.helper.Config;
import com.belledor.dergikapak.helper.GcmUtils;
import com.belledor.dergikapak.helper.LoginHelper;
import com.belledor.dergikapak.login.PiriIDLoginFragment;
import com.belledor.dergikapak.magazines.MagazineFragment;
import com.belledor.dergikapak.notification.NotificationFragment;
import com.belledor.dergikapak.service.ServiceClient;
import com.belledor.dergikapak.service.ServiceUrl;
import com.belledor.dergikapak.service.data.BaseData;
import com.belledor.dergikapak.service.data.Version;
import com.belledor.pirimobile.android.helper.helper.ServiceGenerator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher: toolbar, drawer (DrawerFragment) and the content frame starting with the magazine tabs.
 */
public class MainActivity extends BaseActivity implements GcmUtils.OnGcmRegisteredListener {

    // GcmBroadcastReceiver sends "send" while the app is in front: the shown list is reloaded.
    private final BroadcastReceiver sendReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the fragment currently in the content frame is checked; any other screen
            // ignores the broadcast.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (fragment instanceof NotificationFragment) {
                ((NotificationFragment) fragment).notifyAdapter();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.dk_drawer_open, R.string.dk_drawer_close);
        // syncState after adding the listener makes the toolbar icon match the drawer's current
        // open or closed state.
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // After recreation the fragment manager restores both fragments itself; replacing them
        // again would discard the restored ones and their state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.drawer_frame, new DrawerFragment())
                    .replace(R.id.content_frame, new MagazineFragment())
                    .commit();
        }
        // The clear action is shown only with the notification list.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Invalidating the menu makes onPrepareOptionsMenu run again, so the clear item
                // follows the fragment now on screen.
                supportInvalidateOptionsMenu();
            }
        });

        // TutorialActivity clears this flag itself, so the tutorial is started only until it has
        // been seen once.
        if (LoginHelper.isShowTutorial(this)) {
            startActivity(new Intent(this, TutorialActivity.class));
        }
        // An empty stored id means the device has not registered yet; registration is tried on
        // each start until an id is stored.
        if (GcmUtils.getRegistrationId(this).isEmpty()) {
            GcmUtils.registerRegId(this);
        }
        checkVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set and cleared together with the receiver registration, so both cover
        // exactly the time the activity is resumed.
        Config.IS_APP_ACTIVE = true;
        // The same receiver instance is unregistered in onPause; registering a different instance
        // here would leave it unregistered.
        LocalBroadcastManager.getInstance(this).registerReceiver(sendReceiver, new IntentFilter("send"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Config.IS_APP_ACTIVE = false;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sendReceiver);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Recomputed each time the menu is prepared. For example, after back returns from the
        // notification list to the magazines, the item hides again.
        menu.findItem(R.id.clear_notification).setVisible(
                getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof NotificationFragment);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true consumes the click, so the super implementation is not called for these
        // items.
        if (item.getItemId() == R.id.notification) {
            add(new NotificationFragment());
            return true;
        }
        if (item.getItemId() == R.id.piri_id) {
            // The cast relies on onCreate having put a DrawerFragment in drawer_frame.
            DrawerFragment drawerFragment = (DrawerFragment) getSupportFragmentManager().findFragmentById(R.id.drawer_frame);
            // If the login page is already shown, the drawer fragment reloads it instead of
            // stacking a second copy on the back stack.
            if (getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof PiriIDLoginFragment) {
                drawerFragment.reloadPiriID(ServiceUrl.PIRI_ID_LOGIN_URL);
            } else {
                PiriIDLoginFragment fragment = PiriIDLoginFragment.newInstance(ServiceUrl.PIRI_ID_LOGIN_URL);
                // The drawer fragment becomes the login page's account listener, so it receives
                // that page's account events.
                fragment.setAccountListener(drawerFragment);
                add(fragment);
            }
            return true;
        }
        // clear_notification falls through to NotificationFragment.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGcmRegistered(String pRegId) {
        // An empty id means registration failed; it is tried again on the next start.
        if (pRegId.isEmpty()) {
            return;
        }
        // The id is stored before the server call, so a failed server registration does not
        // trigger a new GCM registration on the next start.
        GcmUtils.storeRegistrationId(this, pRegId);
        // The device's ANDROID_ID is sent together with the registration id.
        String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // Both callbacks are empty: the result of the server registration is not used.
        ServiceGenerator.createService(this, ServiceClient.class).registerDevice(pRegId, deviceId)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
    }

    private void checkVersion() {
        // The server decides from the app id and the app version whether an update is required.
        ServiceGenerator.createService(this, ServiceClient.class).checkVersion(Config.appId, GcmUtils.getAppVersion(this))
                .enqueue(new Callback<BaseData<Version>>() {
                    @Override
                    public void onResponse(Call<BaseData<Version>> call, Response<BaseData<Version>> response) {
                        // A null body, for example from an error response, counts as no version
                        // information, and no dialog is shown.
                        final Version version = response.body() != null ? response.body().getTargetObject() : null;
                        if (version != null && version.isUpdateRequired()) {
                            // Because the dialog cannot be cancelled, back or an outside tap does
                            // not dismiss it; only the update button closes it, and that button
                            // also opens the update URL.
                            new AlertDialog.Builder(MainActivity.this)
                                    .setMessage(R.string.dk_update_required)
                                    .setCancelable(false)
                                    .setPositiveButton(R.string.dk_update, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUpdateUrl())));
                                        }
                                    })
                                    .show();
                        }
                    }

                    // On a network failure nothing is shown and the app runs on.
                    @Override
                    public void onFailure(Call<BaseData<Version>> call, Throwable t) {
                    }
                });
    }
}
