/*
 * Shows one magazine's issues in a grid. requestMagazines picks the request from the date field,
 * shows the progress bar and hides the retry view; its callbacks then swap the progress bar for
 * either the grid or the retry view. Choosing a month sets date and requests again, and tapping
 * the retry view repeats the last request with the same date.
 */
package com.belledor.dergikapak.magazines;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.belledor.dergikapak.R;
import com.belledor.dergikapak.service.ServiceClient;
import com.belledor.dergikapak.service.data.BaseData;
import com.belledor.dergikapak.service.data.Magazine;
import com.belledor.pirimobile.android.helper.helper.ServiceGenerator;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One tab of MagazineFragment: the issues of one magazine. The latest issues are loaded first
 * (getSpots); a month chosen with DatePickerFragment loads that month's issues (getMagazineDetails).
 * An empty or failed answer shows the retry view.
 */
public class MagazineSlideFragment extends Fragment implements View.OnClickListener, DatePickerFragment.OnDateSelectListener {
    /**
     * Read from the arguments in onCreateView and passed to both requests and to the adapter.
     */
    private String nameUf;
    // "" for the latest issues, else the first day of the chosen month as "dd-MM-yyyy".
    private String date = "";
    private RecyclerView mRecyclerView;
    private ProgressBar mProgress;
    private LinearLayout mErrorView;

    public static MagazineSlideFragment newInstance(String nameUf) {
        MagazineSlideFragment fragment = new MagazineSlideFragment();
        Bundle args = new Bundle();
        args.putString("nameUf", nameUf);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.magazine_slide, container, false);
        nameUf = getArguments().getString("nameUf");
        mRecyclerView = view.findViewById(R.id.recyclerView);
        // Three columns on tablets, two otherwise, based on the R.bool.isTablet resource.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getBoolean(R.bool.isTablet) ? 3 : 2));
        mProgress = view.findViewById(R.id.progress);
        mErrorView = view.findViewById(R.id.llErrorView);
        mErrorView.setOnClickListener(this);
        view.findViewById(R.id.selectDate).setOnClickListener(this);
        requestMagazines();
        return view;
    }

    private void requestMagazines() {
        ServiceClient client = ServiceGenerator.createService(getContext(), ServiceClient.class);
        // The getSpots branch is taken only when date is empty, so it always receives "".
        Call<BaseData<List<Magazine>>> call = date.isEmpty() ? client.getSpots(nameUf, date) : client.getMagazineDetails(nameUf, date);
        call.enqueue(new Callback<BaseData<List<Magazine>>>() {
            @Override
            public void onResponse(Call<BaseData<List<Magazine>>> call, Response<BaseData<List<Magazine>>> response) {
                // On Android, Retrofit delivers these callbacks on the main thread, so the views
                // can be changed directly.
                mProgress.setVisibility(View.GONE);
                List<Magazine> magazines = response.body() != null ? response.body().getTargetObject() : null;
                if (magazines == null || magazines.isEmpty()) {
                    // Removing the adapter clears the issues of an earlier request, so they do not
                    // stay visible behind the retry view.
                    mRecyclerView.setAdapter(null);
                    mErrorView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setAdapter(new MagazineAdapter(getActivity(), magazines, nameUf));
                }
            }

            @Override
            public void onFailure(Call<BaseData<List<Magazine>>> call, Throwable t) {
                mProgress.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
            }
        });
        // These lines run after enqueue but always before either callback, because the callbacks
        // are posted to the main thread, which is busy here. As a result, the progress bar is
        // shown while the request is pending.
        mErrorView.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.selectDate) {
            // The fragment passes itself as the listener, so the chosen month comes back through
            // onDateSet.
            new DatePickerFragment(this).show(getChildFragmentManager(), "date");
        } else if (v.getId() == R.id.llErrorView) {
            requestMagazines();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month) {
        // month is zero based.
        date = String.format(Locale.US, "01-%02d-%d", month + 1, year);
        requestMagazines();
    }
}
