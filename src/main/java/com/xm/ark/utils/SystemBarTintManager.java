/*
 * Adds a hidden view, as tall as the status bar, to the top of the activity's decor view at
 * construction; the two setters then show or hide it and set its color.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 半透明状态栏下的着色：在状态栏位置放一个着色的 View
 */
public class SystemBarTintManager {

    private final View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarUtil.getStatusBarHeight(activity.getResources()), Gravity.TOP);
        statusBarTintView.setVisibility(View.GONE);
        // Added last, the view draws above the content; every new manager adds one more view, so
        // create one per activity.
        decorView.addView(statusBarTintView, params);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setTintColor(int color) {
        statusBarTintView.setBackgroundColor(color);
    }
}
