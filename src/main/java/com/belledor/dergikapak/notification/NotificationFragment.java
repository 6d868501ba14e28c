/*
 * Lists notifications that GcmUtils stores as one JSON string, in a RecyclerView with an animated
 * slide-out on removal. initData reads that string each time it runs. An empty string clears the
 * current adapter row by row and shows the empty-state text. Otherwise it parses the JSON into a
 * fresh list and adapter. The options menu's clear item saves an empty string and then reruns
 * initData. notifyAdapter lets other code trigger the same reload.
 */
package com.belledor.dergikapak.notification;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belledor.dergikapak.BaseFragment;
import com.belledor.dergikapak.R;
import com.belledor.dergikapak.helper.GcmUtils;
import com.belledor.dergikapak.service.data.Notification;
import com.utils.widget.SlideScaleInOutRightItemAnimator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends BaseFragment {

    private RecyclerView mRecyclerView;

    private NotificationAdapter mAdapter;

    private LinearLayoutManager mLayoutManager;

    private TextView mEmptyTextView;

    /**
     * Replaced by a new Gson-parsed list on every non-empty reload; the adapter holds this same
     * list.
     */
    private List<Notification> notifications;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = inflater.inflate(R.layout.notification, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mEmptyTextView = (TextView) view.findViewById(R.id.empty_notification);
        // Needed for onOptionsItemSelected to receive the clear action.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new SlideScaleInOutRightItemAnimator(mRecyclerView));
        // Gives each removeItem call during clearing a half-second animation.
        mRecyclerView.getItemAnimator().setRemoveDuration(500);
        initData();
    }

    private void initData() {
        String data = GcmUtils.getNotification(getActivity());
        if (data.equals("")) {
            if (mAdapter != null) {
                if (mAdapter.getItemCount() != 0) {
                    // Removing from the last index down keeps every remaining index valid. With
                    // three rows it removes 2, then 1, then 0.
                    for (int i = mAdapter.getItemCount() - 1; i >= 0; i--) {
                        mAdapter.removeItem(i);
                    }
                }
            }
            if (mEmptyTextView.getVisibility() != TextView.VISIBLE) {
                mEmptyTextView.setVisibility(TextView.VISIBLE);
            }
        } else {
            if (mEmptyTextView.getVisibility() == TextView.VISIBLE) {
                // INVISIBLE, not GONE, so the empty text keeps its layout space while the list
                // shows.
                mEmptyTextView.setVisibility(TextView.INVISIBLE);
            }
            // The anonymous TypeToken subclass keeps the generic element type so Gson builds
            // Notification objects, not untyped maps.
            Type type = new TypeToken<ArrayList<Notification>>() {
            }.getType();
            notifications = new Gson().fromJson(data, type);
            mAdapter = new NotificationAdapter(notifications, getActivity());
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    public void notifyAdapter() {
        // Rereads storage and rebuilds or clears the list, the same as on creation.
        initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (getActivity() == null) {
            return false;
        }
        if (item.getItemId() == R.id.clear_notification) {
            // Storage must be emptied before initData, which reads it and takes the clearing
            // branch.
            GcmUtils.storeNotification(getActivity(), "");
            initData();
            // Hides the clear item, since nothing is left to clear.
            item.setVisible(false);
            if (mEmptyTextView.getVisibility() != TextView.VISIBLE) {
                mEmptyTextView.setVisibility(TextView.VISIBLE);
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
