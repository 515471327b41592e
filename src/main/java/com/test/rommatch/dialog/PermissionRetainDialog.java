/*
 * Dialog 310 dp wide with three buttons. Close and give-up both log two events and dismiss. Open
 * logs one event, sets PermissionListActivity.shouldShowGuide, asks RomPermissionManager to open
 * settings with the values 100 and true, and then dismisses.
 */
package com.test.rommatch.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtil;
import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionListActivity;
import com.test.rommatch.util.DisplayUtil;
import com.test.rommatch.util.EventTracker;
import com.test.rommatch.util.PrefsStore;
import com.test.rommatch.util.RomPermissionManager;
import com.xmiles.step_xmiles.StringDecoder;

public class PermissionRetainDialog extends BaseDialog {

    private void trackEvent(String eventName) {
        // Every event goes through EventTracker.trackMixedEvent with the fixed type 15 and a
        // label.
        EventTracker.trackMixedEvent(StringDecoder.decode(""), 15, eventName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_permission_retain;
    }

    @Override
    public void onButtonClicked(int id) {
        if (id == R.id.close_iv || id == R.id.giveup) {
            trackEvent(StringDecoder.decode(""));
            trackEvent(StringDecoder.decode(""));
            dismiss();
        } else if (id == R.id.open) {
            trackEvent(StringDecoder.decode(""));
            // The guide flag is false only when the stored counter is below 2 and accessibility is
            // off for the manager's context. For example, a counter of 1 with accessibility off
            // gives false, while a counter of 2 gives true regardless of accessibility.
            if (PrefsStore.getCounter() < 2 && !AccessibilityUtil.isAccessibilityEnabled(RomPermissionManager.getInstance().getContext())) {
                PermissionListActivity.shouldShowGuide = false;
            }else{
                PermissionListActivity.shouldShowGuide = true;
            }
            RomPermissionManager.getInstance().openSettings(getActivity(), 100, true);
            dismiss();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // The size is applied on every resume, before super, so the 310 dp width and
        // content-fitting height are restored each time the dialog comes back.
        setWindowSize(DisplayUtil.dpToPx(310), WindowManager.LayoutParams.WRAP_CONTENT);
        super.onResume();
    }



    @Override
    public void initViews(View view) {
        bindClickListener(R.id.close_iv);
        bindClickListener(R.id.open);
        bindClickListener(R.id.giveup);
    }

}
