/*
 * Base fragment that keeps a reference to its host BaseActivity when attached and forwards drawer
 * closing, fragment adding and back presses to it.
 */
package com.belledor.dergikapak;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Fragment with access to its BaseActivity; baseActivity stays null in other activities.
 */
public class BaseFragment extends Fragment {

    protected BaseActivity baseActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            baseActivity = (BaseActivity) context;
        }
    }

    /**
     * These forwarders assume the host is a BaseActivity; only then does onAttach set
     * baseActivity.
     */
    public void closeDrawers() {
        baseActivity.closeDrawers();
    }

    public void add(Fragment fragment) {
        baseActivity.add(fragment);
    }

    public void onBackPress() {
        baseActivity.onBackPressed();
    }
}
