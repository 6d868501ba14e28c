/*
 * Lists the linked sign-in accounts, one row each with name, email, provider label and profile
 * picture. Taps on a row's delete control are sent to the listener given to the constructor. The
 * adapter keeps the caller's list by reference. Each bind also receives the list size, because
 * whether delete is shown depends on how many accounts are listed.
 */
package com.belledor.piriidui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belledor.databindinghelper.DataBindingHelper;
import com.belledor.piriidcore.models.Provider;
import com.belledor.piriidui.R;

import java.util.List;

public class AddedAccountsAdapter extends RecyclerView.Adapter<AddedAccountsAdapter.AccountViewHolder> {
    private final OnItemClickListener listener;
    private List<Provider> iProviders;

    public interface OnItemClickListener {
        void onItemClick(Provider item);
    }

    public AddedAccountsAdapter(List<Provider> iProviders, OnItemClickListener listener) {
        this.iProviders = iProviders;
        this.listener = listener;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_item, parent, false);
        return new AccountViewHolder(view);
    }

  @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
       // Example: with two deletable accounts both rows show delete; with a single account the
       // control is hidden.
       holder.bind(iProviders.get(position),iProviders !=null ? iProviders.size():0);
    }

    @Override
    public int getItemCount() {
        return iProviders.size();
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {

        private TextView name, email,provider,deleteIcon;
        private AppCompatImageView imageView;

        public AccountViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.nick_name);
            email = (TextView) itemView.findViewById(R.id.email);
            provider = (TextView) itemView.findViewById(R.id.provider);
            deleteIcon = (TextView) itemView.findViewById(R.id.delete);
            // The views are looked up once per holder, and every later bind reuses them.
            imageView =(AppCompatImageView) itemView.findViewById(R.id.profile_image);
        }

        public void bind(final Provider iProvider,int size) {
            name.setText(iProvider.getName());
            email.setText(iProvider.getEmail());
            provider.setText(iProvider.getProvider());
            // A null photo URL is passed through as null, together with the placeholder drawable.
            DataBindingHelper.loadImage(imageView,iProvider.getPhotoUrl() != null ? iProvider.getPhotoUrl().toString() : null,R.drawable.place_holder_profil_icon);
            // Delete shows only on a deletable account, and only while more than one is listed.
            deleteIcon.setVisibility(iProvider.isDeletable() && size > 1?View.VISIBLE:View.GONE);
            // The listener is replaced on each bind, so a recycled row reports the provider it
            // currently shows.
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                          listener.onItemClick(iProvider);
                }
            });
        }
    }
}
