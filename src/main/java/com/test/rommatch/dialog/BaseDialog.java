/*
 * Base for dialogs where subclasses name a layout and wire up its views. The base inflates that
 * layout with no title bar and calls initViews once the view exists. It sends taps from any view
 * registered through bindClickListener to onButtonClicked with that view's id. Lifecycle and click
 * callbacks are also reported to the Sensors Data tracking helpers. The window helpers act on the
 * dialog's window, so they only have an effect once the dialog has been created.
 */
package com.test.rommatch.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import java.lang.ref.WeakReference;

public abstract class BaseDialog extends DialogFragment implements View.OnClickListener {
    private WeakReference<FragmentActivity> activityRef;

    @Override
    public void dismiss() {
        if (activityRef != null)
            activityRef.clear();
        // dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
        // where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Nullable
    public final <T extends View> T findViewById(@IdRes int id) {
        if (getView() == null) return null;
        return getView().findViewById(id);
    }

    public abstract int getLayoutId();

    public abstract void initViews(View view);

    public void setWindowBackgroundColor(@ColorInt int color) {
        Window w = getDialog().getWindow();
        if (w == null) return;
        w.setBackgroundDrawable(new ColorDrawable(color));
    }

    public void setWindowSize(int width, int height) {
        if (getDialog() == null) return;
        Window w = getDialog().getWindow();
        if (w == null) return;
        w.setLayout(width, height);
    }

    public abstract void onButtonClicked(@IdRes int id);

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The subclass handler runs first, and the tap is reported to analytics afterwards.
        onButtonClicked(v.getId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // getView already returns the inflated view at this point, so initViews can safely call
        // bindClickListener and findViewById.
        initViews(view);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    public void bindClickListener(@IdRes int id) {
        View btn = findViewById(id);
        // Ids that are not in the inflated layout are skipped without error.
        if (btn == null) return;
        btn.setOnClickListener(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window feature has to be requested before the content is attached, or the title bar
        // is not removed.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(getLayoutId(), container);
    }

    /**
     * Each lifecycle override from here down calls super first and then reports the same event to
     * FragmentTrackHelper.
     */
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

}
