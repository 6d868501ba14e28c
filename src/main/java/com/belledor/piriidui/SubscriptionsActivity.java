/*
 * Shows the app's mailing lists as a list of switches that reflect which lists the logged-in
 * user's mail is subscribed to. onCreate starts two fetches through CrudOperation: the mailing
 * lists for this application's id, and the subscriptions for the user's mail. Both results come
 * back through onFetchCompleted, told apart by collection name, and they may arrive in either
 * order. Subscriptions are stored, and are applied to the adapter only once the mailing rows
 * exist. Flipping a switch reaches onItemClick, which writes that list's new status.
 */
package com.belledor.piriidui;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.belledor.piriidcore.auth.PiriIdLogin;
import com.belledor.piriidcore.models.MailingModel;
import com.belledor.piriidcore.storages.CrudOperation;
import com.belledor.piriidcore.storages.interfaces.DataListener;
import com.belledor.piriidui.adapters.MailingSubscriptionsAdapter;
import com.belledor.piriidui.databinding.ActivitySubscriptionsBinding;
import com.belledor.piriidui.views.VerticalSpaceItemDecoration;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class SubscriptionsActivity extends BaseActivity implements View.OnClickListener, DataListener,
        MailingSubscriptionsAdapter.OnItemClickListener {

    private ActivitySubscriptionsBinding binding;
    private ProgressDialog pd;
    private CrudOperation crudOperation;
    /**
     * Stays null until the mailing-list result arrives; the adapter shows zero rows for a null
     * map.
     */
    private Map<String, MailingModel> mapMailing = null;
    /**
     * Starts empty so that the size check in the mailing-list branch is false until subscriptions
     * have arrived.
     */
    private Map<String,Object> mapSubscription = new HashMap<>();
    private MailingSubscriptionsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_subscriptions);
        binding.toolbarLayout.back.setOnClickListener(this);
        binding.toolbarLayout.title.setText(getResources().getString(R.string.piri_id_subscriptions));
        crudOperation = new CrudOperation(this,this);
        crudOperation.fetchMailingList(CrudOperation.Collections.MAILINGLIST.getName(),
                getResources().getString(R.string.mailing_document_application_id));
        crudOperation.fetchEvent(CrudOperation.Collections.SUBSCRIPTIONS.getName(),
                PiriIdLogin.getInstance(getApplicationContext()).getMail()
                );

        initView();
    }


    private void initView() {
        pd = new ProgressDialog(this);
        showProgress(pd);
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.addItemDecoration(new VerticalSpaceItemDecoration(this, 1.0f));
        // Built with mapMailing, which is still null here, so the list is empty until setData is
        // called.
        mAdapter = new MailingSubscriptionsAdapter(mapMailing,this);
        binding.recycler.setAdapter(mAdapter);
    }

    @Override
    public void onFetchError(String error, String collection) {
        // A fetch that fails before the progress dialog exists finds nothing to hide.
        if (pd != null) {
            hideProgress(pd);
        }
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFetchCompleted(Map<String, Object> map, String collection) {
        // The subscription result maps a mailing key to a boolean flag; checkUpdate casts each
        // value to boolean.
        if(CrudOperation.Collections.SUBSCRIPTIONS.getName().equals(collection)){
            mapSubscription = map;
            // If the mailing rows are not there yet, the map is only kept, and the mailing-list
            // branch applies it later.
            if(mapMailing != null){
                mAdapter.checkUpdate(mapSubscription);
            }
        }
        if(CrudOperation.Collections.MAILINGLIST.getName().equals(collection)){
            // Only the mailing-list result hides the progress dialog; a subscription result alone
            // leaves it showing.
            hideProgress(pd);
            // The TreeMap sorts rows by key, and the adapter derives row positions from this map's
            // iteration order.
            mapMailing = new TreeMap<>((HashMap)map);
            mAdapter.setData(mapMailing);
            // Example: subscriptions arrive first as {"news": true} and are kept, then the mailing
            // lists arrive and checkUpdate here turns the "news" switch on.
            if(mapMailing != null && mapSubscription.size() > 0){
                mAdapter.checkUpdate(mapSubscription);
            }

        }
    }

    @Override
    public void onItemClick(String key, boolean isSelected) {
            // The adapter has already updated its own model before calling here, so this only
            // stores the change under the user's mail.
            crudOperation.updateSubscriptionStatus(key,isSelected,PiriIdLogin.getInstance(getApplicationContext()).getMail());
    }

    @Override
    public void onClick(View view) {
        if (view == binding.toolbarLayout.back) {
            finish();
        }
    }
}
