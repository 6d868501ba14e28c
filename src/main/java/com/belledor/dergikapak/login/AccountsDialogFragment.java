/*
 * Shows a non-cancelable dialog that lists the device's accounts of type "id.piri" by name and
 * reports the user's choice to a listener. onCreateView inflates the layout and hides the platform
 * title. onActivityCreated loads the accounts into the array that the inner Adapter reads and
 * wires up the handlers. A row click calls onDialogListItemClick with that row's position and then
 * dismisses. Skip dismisses, saves whether to show the dialog again and calls onDismiss.
 */
package com.belledor.dergikapak.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belledor.dergikapak.R;

import id.piri.android.authentication.PiriIDLoginInformation;

public class AccountsDialogFragment extends DialogFragment {

    /**
     * Row clicks and Skip report through different methods; a dismissal after a row click does not
     * call onDismiss.
     */
    public interface OnDialogListItemListener {
        public void onDialogListItemClick(AdapterView<?> parent, View view,
                                          int position, long id);

        public void onDismiss();
    }

    private ListView mListView;
    private Button mSkip;
    private CheckBox mNeverask;
    private AccountManager mAccountManager;
    /**
     * Null until onActivityCreated fills it; Adapter indexes it directly, so row positions are
     * account indexes.
     */
    private Account[] accounts;
    private OnDialogListItemListener onDialogListItemListener;

    public void setOnDialogListItemListener(
            OnDialogListItemListener onDialogListItemListener) {
        this.onDialogListItemListener = onDialogListItemListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.accounts, container, false);
        mListView = (ListView) v.findViewById(R.id.list);
        // The title view comes from the dialog window, not the inflated layout, and is hidden only
        // when present.
        TextView title = (TextView) getDialog().findViewById(android.R.id.title);
        mSkip = (Button) v.findViewById(R.id.skip);
        mNeverask = (CheckBox) v.findViewById(R.id.neverAsk);
        if (title != null) {
            title.setVisibility(View.GONE);
        }
        // With cancel disabled, back presses and outside touches do not close the dialog; only a
        // row or Skip does.
        setCancelable(false);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mAccountManager = AccountManager.get(getActivity());

        accounts = mAccountManager
                .getAccountsByType("id.piri");

        // The adapter is created after accounts is filled, because getCount reads its length.
        Adapter adapter = new Adapter(getActivity());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (onDialogListItemListener != null) {
                    // The listener runs before dismiss and receives the row position, which it can
                    // use to pick the matching account.
                    onDialogListItemListener.onDialogListItemClick(parent, view,
                            position, id);
                }
                getDialog().dismiss();
            }
        });
        mSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                // Stores the inverse of the checkbox: ticking never-ask saves false.
                PiriIDLoginInformation.setShowPiriIdDialog(getActivity(), !mNeverask.isChecked());
                if (onDialogListItemListener != null) {
                    onDialogListItemListener.onDismiss();
                }
            }

        });
    }

    /**
     * Count, items and ids all come straight from accounts, and each id equals its position.
     */
    public class Adapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater = null;
        private Activity mContext;

        public Adapter(Activity context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return accounts.length;
        }

        @Override
        public Object getItem(int position) {
            return accounts[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            CompleteListViewHolder holder;
            // Inflates a row and tags it with a holder only when no view is recycled; a recycled
            // row reuses the holder from its tag, which avoids repeated view lookups.
            if (view == null) {
                view = mLayoutInflater
                        .inflate(R.layout.accounts_list_item, null);
                holder = new CompleteListViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (CompleteListViewHolder) view.getTag();
            }

            holder.mName.setText(accounts[position].name);
            return view;
        }
    }

    class CompleteListViewHolder {
        public TextView mName;
        public TextView mTitle;
        public ImageView mImage;

        public CompleteListViewHolder(View view) {
            mName = (TextView) view.findViewById(R.id.name);
            mTitle = (TextView) view.findViewById(R.id.email);
            mImage = (ImageView) view.findViewById(R.id.image);
        }
    }
}
