/*
 * Shows a page about a pending or finished logout that the back key cannot close. launch sets the
 * logging-out flag, runs a configured pre-hint task and starts this activity. initView then reads
 * a saved flag and timestamp to show either the logging-out or the logged-out panel, using the
 * InfoClear texts when that style is set. From the logging-out panel the user can open a
 * confirmation panel and return from it, confirm through doLogout, or exit through exitApp, which
 * clears the activation flags and closes every activity.
 */
package com.xm.ark.adcore.logout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.controller.LogoutRequester;
import com.xm.ark.adcore.core.AdCoreHelper;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.logout.LogoutUiStyle;
import com.xm.ark.base.utils.TextViewUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.xm.ark.deviceActivate.operation.ActivateStateManager;
import com.xmiles.step_xmiles.StringDecoder;

import org.json.JSONObject;

import unnamed.TimeFormatter;

public class LogoutHintActivity extends BaseActivity {

    /**
     * The three panels share one layout and are switched by visibility; only logoutingView and
     * cancelConfirmView are toggled after setup.
     */
    private View logoutingView;
    private View logoutedView;
    private View cancelConfirmView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout_hint_sceneadsdk);

        initView();
    }

    private void initView() {
        logoutingView = findViewById(R.id.view_logouting);
        logoutedView = findViewById(R.id.view_logouted);
        cancelConfirmView = findViewById(R.id.view_cancel_confirm);

        TextView loggingoutTitle = findViewById(R.id.tv_logouting_title);
        TextView loggedoutTitle = findViewById(R.id.tv_logouted_title);
        // InfoClear replaces the titles and the cancel description with decoded alternatives;
        // other styles keep the layout's own texts.
        if (AdCoreHelper.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            loggingoutTitle.setText(StringDecoder.decode(""));
            loggedoutTitle.setText(StringDecoder.decode(""));
            TextView cancelLogoutDesc = findViewById(R.id.tv_cancel_desc);
            cancelLogoutDesc.setText(StringDecoder.decode(""));
            TextViewUtils.setTextMedium(cancelLogoutDesc);
        }
        TextViewUtils.setTextMedium(loggingoutTitle);
        TextViewUtils.setTextMedium(loggedoutTitle);
        TextViewUtils.setTextMedium(findViewById(R.id.tv_cancel_confirm_title));

        findViewById(R.id.btn_logouting_exit).setOnClickListener(v -> onExitLogoutingClick(v));
        TextView cancelLogoutView = findViewById(R.id.btn_logouting_cancel);
        if (AdCoreHelper.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
            cancelLogoutView.setText(StringDecoder.decode(""));
        }
        cancelLogoutView.setOnClickListener(v -> onLogoutingCancelClick(v));
        findViewById(R.id.btn_cancel_cancel).setOnClickListener(v -> onCancelCancelClick(v));
        findViewById(R.id.btn_cancel_ok).setOnClickListener(v -> onConfirmLogoutClick(v));
        findViewById(R.id.btn_logouted_exit).setOnClickListener(v -> onExitLogoutedClick(v));

        // The saved flag picks the panel and the saved time is printed in its description; with no
        // flag saved, the default false selects the logged-out panel.
        SharePrefenceUtils spUtils = new SharePrefenceUtils(AdCoreHelper.getContext(), StringDecoder.decode(""));
        boolean isLogouting = spUtils.getBoolean(StringDecoder.decode(""), false);
        long time = spUtils.getLong(StringDecoder.decode(""));
        if (isLogouting) {
            logoutingView.setVisibility(View.VISIBLE);
            // Builds the description from decoded text, then the time formatted by TimeFormatter
            // with a decoded pattern, then style-specific text split over two lines by the
            // newline.
            StringBuffer buffer = new StringBuffer();
            buffer.append(StringDecoder.decode(""));
            buffer.append(TimeFormatter.formatTime(time, StringDecoder.decode("")));
            if (AdCoreHelper.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                buffer.append(StringDecoder.decode(""));
                buffer.append("\n");
                buffer.append(StringDecoder.decode(""));
            } else {
                buffer.append(StringDecoder.decode(""));
                buffer.append("\n");
                buffer.append(StringDecoder.decode(""));
            }
            ((TextView) findViewById(R.id.tv_logouting_desc)).setText(buffer);
        } else {
            // Builds the finished-case description the same way, but its style-specific tail is
            // one piece with no line break.
            logoutedView.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            buffer.append(StringDecoder.decode(""));
            buffer.append(TimeFormatter.formatTime(time, StringDecoder.decode("")));
            if (AdCoreHelper.getLogoutUiStyle() == LogoutUiStyle.InfoClear) {
                buffer.append(StringDecoder.decode(""));
            } else {
                buffer.append(StringDecoder.decode(""));
            }
            ((TextView) findViewById(R.id.tv_logouted_desc)).setText(buffer);
        }
    }

    /**
     * Each click handler does its action first and then reports the click to the Sensors Data
     * auto-track helper.
     */
    @SensorsDataInstrumented
    private void onExitLogoutingClick(View view) {
        exitApp();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onExitLogoutedClick(View v) {
        exitApp();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Clears both activation flags before closing all activities, so the state left behind is
     * neither activated nor waiting to reactivate.
     */
    private void exitApp() {
        ActivateStateManager.getInstance().setActivated(false);
        ActivateStateManager.getInstance().setNeedReactivate(false);
        ActivityUtils.finishAllActivities();
    }

    @SensorsDataInstrumented
    private void onConfirmLogoutClick(View v) {
        doLogout();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Marks the device inactive locally first, then sends the logout request; the page stays open
     * until the request succeeds.
     */
    private void doLogout() {
        DeviceActivator.getInstance().updateActivate(false, false);
        LogoutRequester.getInstance(this).requestLogout(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // On success the stored activation state is reset and the page closes, leaving the
                // device inactive but flagged to reactivate, unlike exitApp, which clears that
                // flag.
                ActivateStateManager.getInstance().resetState(false, false, 0L);
                LogoutHintActivity.this.finish();
                ActivateStateManager.getInstance().setActivated(false);
                ActivateStateManager.getInstance().setNeedReactivate(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only a long toast appears; the panels stay as they were, so the user
                // can confirm again.
                Toast.makeText(LogoutHintActivity.this, StringDecoder.decode(""), Toast.LENGTH_LONG).show();
            }
        });
    }

    @SensorsDataInstrumented
    private void onCancelCancelClick(View v) {
        // Undoes onLogoutingCancelClick; INVISIBLE rather than GONE keeps the hidden panel's space
        // in the layout.
        logoutingView.setVisibility(View.VISIBLE);
        cancelConfirmView.setVisibility(View.INVISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onLogoutingCancelClick(View v) {
        logoutingView.setVisibility(View.INVISIBLE);
        cancelConfirmView.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sets the logging-out flag held by AdCoreHelper.
     */
    public static void markLoggingOut(Context context) {
        AdCoreHelper.setLoggingOut(true);
    }

    /**
     * 启动注销提醒页面
     *
     * @param context context
     */
    public static void launch(Context context) {
        // Posted to the UI thread so it can be called from any thread. The configured pre-hint
        // task runs first; any exception from creating or running it is only printed, and the page
        // still opens.
        ThreadUtils.runInUIThread(() -> {
            markLoggingOut(context);
            try {
                AdCoreHelper.getCoreConfig().getBeforeLogoutHint().newInstance().run();
            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage();
            }
            Intent intent = new Intent(context, LogoutHintActivity.class);
            // NEW_TASK is required when the context is not an activity, such as an application
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    /**
     * Left empty so the back key does nothing; the page closes only through its buttons or a
     * successful logout.
     */
    @Override
    public void onBackPressed() {
    }

}
