/*
 * The flow runs from updateMail through PiriIdLogin.changeEmailToUser to onLoginCompleted, then
 * getUserToken and sendActivationMail. The progress dialog is shown once the input is valid and
 * stays up until one of the callbacks hides it. The activity registers itself as PiriIdLogin's
 * listener just before the change, so the outcome is reported here. Only a sent activation mail
 * closes the screen; each failure leaves it open for another try.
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
import com.belledor.piriidcore.interfaces.UserTokenCallback;
import com.belledor.piriidcore.models.ValidationResult;
import com.belledor.piriidcore.services.ServiceHelper;
import com.belledor.piriidui.databinding.ActivityCompleteMailBinding;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;

/**
 * Sets the signed-in user's email (a sign-in without one, or a change from the profile), then
 * sends the activation mail. Once the email is set the result is LoginActivity.REQUEST_CODE.
 */
public class CompleteMailActivity extends BaseActivity implements View.OnClickListener, LoginListener {

    private ActivityCompleteMailBinding binding;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_complete_mail);
        binding.toolbarLayout.back.setOnClickListener(this);
        binding.toolbarLayout.title.setText(getResources().getString(R.string.piri_id_complete_mail));
        // The field is prefilled with the current email, so a change from the profile starts from
        // the old address.
        binding.emailLayout.getEditText().setText(PiriIdLogin.getInstance(getApplicationContext()).getMail());
        binding.updateMailButton.setOnClickListener(this);
        pd = new ProgressDialog(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.toolbarLayout.back) {
            finish();
        } else if (view == binding.updateMailButton) {
            updateMail();
        }
    }

    private void updateMail() {
        CharSequence email = binding.emailLayout.getEditText().getText();
        ValidationResult result = Validator.validateEmail(this, email);
        // Invalid input puts the message on the field and stops before the dialog or any request.
        if (!result.isSuccessful()) {
            binding.emailLayout.getEditText().setError(result.getErrorMessage());
            return;
        }
        showProgress(pd);
        hideKeyboard();
        PiriIdLogin.getInstance(getApplicationContext()).setLoginListener(this);
        // The address is trimmed before it is sent, so leading or trailing spaces never reach the
        // account.
        PiriIdLogin.getInstance(getApplicationContext()).changeEmailToUser(email.toString().trim());
    }

    @Override
    public void onLoginCompleted(int status) {
        // The result is set before the token request, so the caller learns that the email changed
        // even if the activation mail then fails.
        setResult(LoginActivity.REQUEST_CODE);
        PiriIdLogin.getInstance(getApplicationContext()).getUserToken(new UserTokenCallback() {
            @Override
            public void onSuccess(String token) {
                // The dialog stays up across this second request; sendActivationMail's callbacks
                // hide it.
                sendActivationMail(token);
            }

            @Override
            public void onFailure(Exception e) {
                hideProgress(pd);
                Toast.makeText(CompleteMailActivity.this, R.string.piri_id_activation_mail_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void sendActivationMail(String token) {
        new ServiceHelper(this).activationEmail(token, new Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean sent) {
                hideProgress(pd);
                Toast.makeText(CompleteMailActivity.this, R.string.piri_id_activation_mail_sent, Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onFailure(Exception e) {
                hideProgress(pd);
                Toast.makeText(CompleteMailActivity.this, R.string.piri_id_activation_mail_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onLoginError(int status, Exception e) {
        hideProgress(pd);
        // A collision means another account holds this address, so the message goes on the field
        // itself; any other failure gets a general toast.
        if (e instanceof FirebaseAuthUserCollisionException) {
            binding.emailLayout.getEditText().setError(getResources().getString(R.string.piri_id_email_in_use_error));
        } else {
            Toast.makeText(this, R.string.piri_id_update_mail_error, Toast.LENGTH_LONG).show();
        }
    }
}
