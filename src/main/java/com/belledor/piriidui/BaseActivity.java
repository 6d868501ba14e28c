package com.belledor.piriidui;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Common base of the PiriID screens: a progress dialog while a request runs, and hiding the soft
 * keyboard.
 */
public class BaseActivity extends AppCompatActivity {

    public void showProgress(ProgressDialog pd) {
        pd.setMessage(getString(R.string.piri_id_please_wait));
        // Not cancelable, so back cannot dismiss it while the request runs; every result path has
        // to call hideProgress.
        pd.setCancelable(false);
        pd.show();
    }

    public void hideProgress(ProgressDialog pd) {
        // Dismisses only a dialog that is showing, so extra calls do nothing.
        if (pd.isShowing()) {
            pd.dismiss();
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token, so there is no keyboard to hide.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
