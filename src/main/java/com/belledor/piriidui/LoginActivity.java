package com.belledor.piriidui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.belledor.piriidcore.auth.PiriIdLogin;
import com.belledor.piriidcore.interfaces.LoginListener;
import com.belledor.piriidui.databinding.ActivityLoginBinding;

/**
 * Sign-in choices: the Facebook, Twitter and Google buttons (driven by PiriIdLogin), the email
 * form, and going on without an account (anonymous sign-in). A completed sign-in ends the screen
 * with REQUEST_CODE as its result.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginListener {

    /**
     * Used both as the request code of the PiriID screens and as the result code of a completed
     * sign-in.
     */
    public static final int REQUEST_CODE = 1001;

    private ActivityLoginBinding binding;
    private ProgressDialog pd;
    /**
     * Set once the mail screen is opened after a sign-in, so returning from it ends this screen
     * even without a result.
     */
    private boolean completingMail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.toolbarLayout.back.setOnClickListener(this);
        binding.toolbarLayout.title.setText(getResources().getString(R.string.piri_id_login));
        binding.piriLoginCard.setOnClickListener(this);
        binding.bottomButton.setOnClickListener(this);
        pd = new ProgressDialog(this);

        PiriIdLogin piriIdLogin = PiriIdLogin.getInstance(getApplicationContext());
        // The listener is set before the buttons, so their sign-in results reach this screen.
        piriIdLogin.setLoginListener(this);
        piriIdLogin.setFacebookLoginButton(binding.socialLogins.facebookLoginButton);
        piriIdLogin.setTwitterLoginButton(binding.socialLogins.twitterLoginButton);
        piriIdLogin.setGoogleLoginButton(binding.socialLogins.googleLoginButton,
                getResources().getString(R.string.piri_id_google_client_id));
    }

    @Override
    public void onClick(View view) {
        if (view == binding.toolbarLayout.back) {
            finish();
        } else if (view == binding.piriLoginCard) {
            // The form reports back through onActivityResult under REQUEST_CODE.
            startActivityForResult(new Intent(this, LoginFormActivity.class), REQUEST_CODE);
        } else if (view == binding.bottomButton) {
            showProgress(pd);
            // Taken again because another screen using the shared PiriIdLogin may have replaced
            // the listener.
            PiriIdLogin.getInstance(getApplicationContext()).setLoginListener(this);
            PiriIdLogin.getInstance(getApplicationContext()).signInAnonymously();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // The user is signed in once the mail screen was reached, whether or not a mail was
            // set there.
            if (resultCode == REQUEST_CODE || completingMail) {
                setResult(REQUEST_CODE);
                finish();
            }
            return;
        }
        // Facebook, Twitter and Google results; each provider ignores the codes of the others.
        PiriIdLogin.getInstance(getApplicationContext()).setLoginListener(this);
        PiriIdLogin.getInstance(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoginCompleted(int status) {
        hideProgress(pd);
        // Status is a bit set, so any status carrying MISSING_EMAIL opens the mail screen first;
        // the sign-in ends only when that screen returns.
        if ((status & PiriIdLogin.LOGIN_STATUS_MISSING_EMAIL) != 0) {
            completingMail = true;
            startActivityForResult(new Intent(this, CompleteMailActivity.class), REQUEST_CODE);
        } else {
            setResult(REQUEST_CODE);
            finish();
        }
    }

    @Override
    public void onLoginError(int status, Exception e) {
        hideProgress(pd);
        // A cancelled sign-in shows nothing.
        if (status == PiriIdLogin.LOGIN_STATUS_CANCELLED) {
            return;
        }
        // EXISTING_USER gets its own message; every other error gets the generic one.
        Toast.makeText(this, status == PiriIdLogin.LOGIN_STATUS_EXISTING_USER
                ? R.string.piri_id_existing_user_error : R.string.piri_id_login_error, Toast.LENGTH_LONG).show();
    }
}
