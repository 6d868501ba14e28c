/*
 * Lets the logged-in user set a new password. Two fields are checked in order, and the first
 * failing rule puts an error on its field. When every check passes, the trimmed password goes to
 * PiriIdLogin, with this activity registered as its listener first, and the result arrives in
 * onLoginCompleted or onLoginError.
 */
package com.belledor.piriidui;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.belledor.piriidcore.auth.PiriIdLogin;
import com.belledor.piriidcore.interfaces.LoginListener;
import com.belledor.piriidui.databinding.ActivityUpdatePasswordBinding;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener, LoginListener {

    private ActivityUpdatePasswordBinding binding;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_password);
        binding.toolbarLayout.back.setOnClickListener(this);
        binding.toolbarLayout.title.setText(getResources().getString(R.string.piri_id_update_pass));
        binding.saveButton.setOnClickListener(this);
        // Created once and reused by updateUser and by both result callbacks.
        pd = new ProgressDialog(this);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.toolbarLayout.back) {
            finish();
        }else if(view == binding.saveButton){
            updateUser();
        }
    }
    private void updateUser() {
        // The checks stop at the first failure, so each press of save shows at most one error.
        if(TextUtils.isEmpty(binding.passwordLayout.getEditText().getText())){
            binding.passwordLayout.getEditText().setError(getResources().getString(R.string.password_error));
        }else if (binding.passwordLayout.getEditText().getText().toString().trim().length() < 6) {
            binding.passwordLayout.getEditText().setError(getResources().getString(R.string.password_length_error));
        }else if(TextUtils.isEmpty(binding.passwordAgainLayout.getEditText().getText())){
            binding.passwordAgainLayout.getEditText().setError(getResources().getString(R.string.password_again_error));
        }else if (!binding.passwordAgainLayout.getEditText().getText().toString().trim().equals(binding.passwordLayout.getEditText().getText().toString().trim())) {
            binding.passwordAgainLayout.getEditText().setError(getResources().getString(R.string.password_match_error));
        }else{
            showProgress(pd);
            hideKeyboard();
            // The listener is registered before the call so that the result of this update is
            // reported back to this screen.
            PiriIdLogin.getInstance(getApplicationContext()).setLoginListener(this);
            // The value sent is trimmed in the same way as the value that was checked.
            PiriIdLogin.getInstance(getApplicationContext()).updatePassword(
                    binding.passwordLayout.getEditText().getText().toString().trim()
            );
        }
    }

    @Override
    public void onLoginCompleted(int status) {
        // Only a plain OK closes the screen; other statuses leave the progress dialog showing.
        if(status == PiriIdLogin.LOGIN_STATUS_OK){
            hideProgress(pd);
            finish();
        }
    }

    @Override
    public void onLoginError(int status, Exception e) {
        // An error only closes the dialog and keeps the screen open for another try; the status
        // and the exception are not used.
        hideProgress(pd);
    }
}
