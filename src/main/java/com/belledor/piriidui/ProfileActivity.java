/*
 * onCreate wires the buttons once, and onResume refreshes the name, email and photo from
 * PiriIdLogin each time the screen comes back. Password, linked accounts and subscriptions open as
 * plain activities. The email change is started for a result, so its REQUEST_CODE can be passed on
 * to this screen's caller.
 */
package com.belledor.piriidui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.belledor.databindinghelper.DataBindingHelper;
import com.belledor.piriidcore.auth.PiriIdLogin;
import com.belledor.piriidui.databinding.ActivityProfileBinding;

/**
 * The signed-in user's name, email and photo, with the account actions. Signing out, or a changed
 * email, gives LoginActivity.REQUEST_CODE as the result.
 */
public class ProfileActivity extends BaseActivity implements View.OnClickListener {

    private ActivityProfileBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        binding.toolbarLayout.back.setOnClickListener(this);
        binding.toolbarLayout.title.setText(getResources().getString(R.string.piri_id_profile));
        binding.changeEmail.setOnClickListener(this);
        binding.changePassword.setOnClickListener(this);
        binding.settingsActivity.setOnClickListener(this);
        binding.subscriptionActivity.setOnClickListener(this);
        binding.logout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, so a change made on another screen shows here.
        PiriIdLogin piriIdLogin = PiriIdLogin.getInstance(getApplicationContext());
        binding.nickName.setText(piriIdLogin.getName());
        binding.location.setText(piriIdLogin.getMail());
        DataBindingHelper.loadImage(binding.profileImage, piriIdLogin.getPhoto(), R.drawable.place_holder_profil_icon);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.toolbarLayout.back) {
            finish();
        } else if (view == binding.changeEmail) {
            // CompleteMailActivity sets REQUEST_CODE once the email is updated; onActivityResult
            // passes that on.
            startActivityForResult(new Intent(this, CompleteMailActivity.class), LoginActivity.REQUEST_CODE);
        } else if (view == binding.changePassword) {
            startActivity(new Intent(this, UpdatePasswordActivity.class));
        } else if (view == binding.settingsActivity) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (view == binding.subscriptionActivity) {
            startActivity(new Intent(this, SubscriptionsActivity.class));
        } else if (view == binding.logout) {
            // signOut is called before the result is set and the screen closes.
            PiriIdLogin.getInstance(getApplicationContext()).signOut();
            setResult(LoginActivity.REQUEST_CODE);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so a cancelled email change leaves this screen's result
        // untouched. The screen stays open, and onResume then shows the new email.
        if (requestCode == LoginActivity.REQUEST_CODE && resultCode == LoginActivity.REQUEST_CODE) {
            setResult(LoginActivity.REQUEST_CODE);
        }
    }
}
