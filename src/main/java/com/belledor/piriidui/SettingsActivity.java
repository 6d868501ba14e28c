/*
 * setProviders builds a fresh adapter from PiriIdLogin.getProviders and toggles the empty message.
 * It runs once on create and again after each successful unlink, so the list matches the account
 * after the change. A tap on an item registers this screen as the login listener and unlinks that
 * provider's id, with the progress dialog shown until one of the two callbacks hides it.
 */
package com.belledor.piriidui;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.belledor.piriidcore.auth.PiriIdLogin;
import com.belledor.piriidcore.interfaces.LoginListener;
import com.belledor.piriidcore.models.Provider;
import com.belledor.piriidui.adapters.AddedAccountsAdapter;
import com.belledor.piriidui.databinding.ActivitySubscriptionsBinding;
import com.belledor.piriidui.views.VerticalSpaceItemDecoration;

import java.util.List;

/**
 * Linked accounts: lists the user's providers and unlinks the one whose delete is tapped. Uses the
 * list layout of the subscriptions screen.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener, LoginListener,
        AddedAccountsAdapter.OnItemClickListener {

    private ActivitySubscriptionsBinding binding;
    private ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscriptions);
        binding.toolbarLayout.back.setOnClickListener(this);
        binding.toolbarLayout.title.setText(getResources().getString(R.string.piri_id_linked_accounts));
        // The shared layout's fetchData text doubles as the message for an empty list.
        binding.fetchData.setText(getResources().getString(R.string.piri_id_no_linked_account));
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.addItemDecoration(new VerticalSpaceItemDecoration(this, 1.0f));
        pd = new ProgressDialog(this);
        setProviders();
    }

    private void setProviders() {
        List<Provider> providers = PiriIdLogin.getInstance(getApplicationContext()).getProviders();
        binding.recycler.setAdapter(new AddedAccountsAdapter(providers, this));
        // The message is visible only when no providers remain, e.g. after the last one is
        // unlinked.
        binding.fetchData.setVisibility(providers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(Provider item) {
        showProgress(pd);
        PiriIdLogin.getInstance(getApplicationContext()).setLoginListener(this);
        PiriIdLogin.getInstance(getApplicationContext()).unlinkUser(item.getProviderId());
    }

    @Override
    public void onLoginCompleted(int status) {
        hideProgress(pd);
        // The adapter is rebuilt from PiriIdLogin instead of removing one row, so the list
        // reflects what it reports after the unlink.
        setProviders();
    }

    @Override
    public void onLoginError(int status, Exception e) {
        hideProgress(pd);
        // On failure the list is left unchanged.
        Toast.makeText(this, R.string.piri_id_unlink_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View view) {
        // Back is the only click handled here; item taps come through onItemClick.
        if (view == binding.toolbarLayout.back) {
            finish();
        }
    }
}
