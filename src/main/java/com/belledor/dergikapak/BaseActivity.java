package com.belledor.dergikapak;

import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;

import com.belledor.piriidcore.auth.PiriIdLogin;

/**
 * Activity with the navigation drawer (R.id.drawer_layout) and the content frame (R.id.content_frame).
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Needs a DrawerLayout with id drawer_layout in the current content view.
     */
    public void closeDrawers() {
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
    }

    public PiriIdLogin getPiriIdLogin() {
        return PiriIdLogin.getInstance(getApplicationContext());
    }

    /**
     * Shows the fragment in the content frame; back returns to the previous one.
     */
    public void add(Fragment fragment) {
        // replace removes whatever content_frame shows; addToBackStack lets back undo that and
        // show the previous fragment again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }
}
