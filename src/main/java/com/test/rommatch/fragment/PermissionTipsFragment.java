/*
 * Tips screen with a start button and a close icon, both acting on the host activity. Start calls
 * onStartPermissionClicked on the host as a PermissionListActivity, and close finishes the host.
 * newInstance packs two string arguments and onCreate reads them back. Lifecycle callbacks and
 * both taps are reported to the Sensors Data helpers after the fragment's own work is done.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.xmiles.step_xmiles.StringDecoder;

public class PermissionTipsFragment extends Fragment {

    private static final String argKeyFirst = StringDecoder.decode("");
    private static final String argKeySecond = StringDecoder.decode("");

    /**
     * Copied from the arguments in onCreate; they stay null if the fragment was created without
     * arguments.
     */
    private String firstParam;
    private String secondParam;

    /**
     * Arguments kept in the Bundle survive fragment recreation, which constructor parameters would
     * not. stringResId is stored as a plain string under the first key.
     */
    public static PermissionTipsFragment newInstance(String stringResId, String param2) {
        PermissionTipsFragment fragment = new PermissionTipsFragment();
        Bundle args = new Bundle();
        args.putString(argKeyFirst, stringResId);
        args.putString(argKeySecond, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstParam = getArguments().getString(argKeyFirst);
            secondParam = getArguments().getString(argKeySecond);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot set to false, so the container adds the view itself.
        View rootView = inflater.inflate(R.layout.fragment_permission_tips, container, false);
        rootView.findViewById(R.id.start_permission_btn).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // getActivity returns null once the fragment is detached, so a late tap
                        // does nothing. The cast assumes the host is a PermissionListActivity and
                        // throws ClassCastException for any other host.
                        if (getActivity() != null) {
                            ((PermissionListActivity) getActivity()).onStartPermissionClicked();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

        rootView.findViewById(R.id.close_iv).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            // Closing ends the whole host activity, not just this fragment.
                            getActivity().finish();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
        return rootView;
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }


    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
