/*
 * Two actions share the email field: signIn validates email and password together, while
 * resetPassword checks only the email, so the password may be empty when a reset is requested.
 * Sign-in goes through PiriIdLogin with this activity as listener, and only onLoginCompleted
 * closes the screen. The reset mail goes through ServiceHelper with its own callback and never
 * closes it. Both paths show the dialog after validation passes and hide it in every callback.
 */
package com.belledor.piriidui;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.belledor.piriidcore.auth.PiriIdLogin;
import com.belledor.piriidcore.helper.Validator;
import com.belledor.piriidcore.interfaces.Callback;
import com.belledor.piriidcore.interfaces.LoginListener;
import com.belledor.piriidcore.models.ValidationResult;
import com.belledor.piriidcore.services.ServiceHelper;
import com.belledor.piriidcore.services.models.ResetPassword;
import com.belledor.piriidui.databinding.ActivityLoginFormBinding;

/**
 * Email sign-in: validates the form, signs in through PiriIdLogin and ends with
 * LoginActivity.REQUEST_CODE as the result. "Forgot password" sends the reset mail.
 */
public class LoginFormActivity extends BaseActivity implements View.OnClickListener, LoginListener {

    private ActivityLoginFormBinding binding;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login_form);
        binding.toolbarLayout.back.setOnClickListener(this);
        binding.toolbarLayout.title.setText(getResources().getString(R.string.piri_id_login_email));
        binding.signInButton.setOnClickListener(this);
        binding.forgotPasswordButton.setOnClickListener(this);
        pd = new ProgressDialog(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.toolbarLayout.back) {
            finish();
        } else if (view == binding.signInButton) {
            signIn();
        } else if (view == binding.forgotPasswordButton) {
            resetPassword();
        }
    }

    private void signIn() {
        CharSequence email = binding.emailLayout.getEditText().getText();
        CharSequence password = binding.passwordLayout.getEditText().getText();
        ValidationResult result = Validator.validateLoginForm(this, email, password);
        if (!result.isSuccessful()) {
            // The validator reports one failing field through its status id; EMAIL_ERROR puts the
            // message on the email field, and any other status puts it on the password field.
            if (result.getStatusId() == ValidationResult.EMAIL_ERROR) {
                binding.emailLayout.getEditText().setError(result.getErrorMessage());
            } else {
                binding.passwordLayout.getEditText().setError(result.getErrorMessage());
            }
            return;
        }
        showProgress(pd);
        hideKeyboard();
        // The activity registers right before the request, so the outcome reaches onLoginCompleted
        // or onLoginError on this screen.
        PiriIdLogin.getInstance(getApplicationContext()).setLoginListener(this);
        // Only the email is trimmed; the password is passed exactly as typed, spaces included.
        PiriIdLogin.getInstance(getApplicationContext()).signInEmail(email.toString().trim(), password.toString());
    }

    private void resetPassword() {
        CharSequence email = binding.emailLayout.getEditText().getText();
        ValidationResult result = Validator.validateEmail(this, email);
        if (!result.isSuccessful()) {
            binding.emailLayout.getEditText().setError(result.getErrorMessage());
            return;
        }
        showProgress(pd);
        hideKeyboard();
        // The Boolean in onSuccess is not read; reaching onSuccess is what shows the sent message.
        new ServiceHelper(this).resetEmailPassWord(new ResetPassword(email.toString().trim()), new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean sent) {
                hideProgress(pd);
                // The screen stays open, so the user can sign in here after resetting.
                Toast.makeText(LoginFormActivity.this, R.string.piri_id_reset_mail_sent, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Exception e) {
                hideProgress(pd);
                Toast.makeText(LoginFormActivity.this, R.string.piri_id_reset_mail_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onLoginCompleted(int status) {
        hideProgress(pd);
        // LoginActivity started this screen with REQUEST_CODE; on seeing that code as the result,
        // it sets its own result and finishes too.
        setResult(LoginActivity.REQUEST_CODE);
        finish();
    }

    @Override
    public void onLoginError(int status, Exception e) {
        hideProgress(pd);
        // Status and exception are not inspected: each sign-in failure shows the same message and
        // leaves the form as typed.
        Toast.makeText(this, R.string.piri_id_email_login_error, Toast.LENGTH_LONG).show();
    }
}
