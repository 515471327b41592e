/*
 * Full-screen white dialog with a close icon and a start button. Both taps go to one listener held
 * in a static field that every instance shares, so setActionListener must be called before any
 * button is tapped.
 */
package com.test.rommatch.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.test.rommatch.R;

public class PermissionAccessDialog extends BaseDialog {
    private static ActionListener listener;

    public static void setActionListener(ActionListener actionListener) {
        listener = actionListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_permission_tips;
    }

    @Override
    public void onButtonClicked(int id) {
        if (id == R.id.close_iv) {
            listener.onClose();
            dismiss();
        } else if (id == R.id.start_permission_btn) {
            listener.onStart();
            // After onStart runs, dismissal waits 600 ms on a Handler bound to the calling
            // thread's looper, so the dialog stays up briefly after the listener has been
            // notified.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 600);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called before the dialog is built, and that only happens after
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialog);
    }

    @Override
    public void initViews(View view) {
        setWindowBackgroundColor(Color.WHITE);
        bindClickListener(R.id.close_iv);
        bindClickListener(R.id.start_permission_btn);
    }

    public interface ActionListener {
        void onClose();

        void onStart();
    }
}
