/*
 * Runs the launch invoker, opens MainActivity and finishes itself, so the launcher leaves the back
 * stack. Subclasses swap only the invoker.
 */
package com.quavafen.stepaward.module.lauch;

import android.content.Intent;
import android.os.Bundle;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.activity.BaseActivity;
import com.quavafen.stepaward.module.main.MainActivity;

/** The launcher: records when the app started and goes on to the main screen. */
public class LaunchActivity extends BaseActivity {
    /**
     * Set by recordLaunchTime in wall-clock milliseconds, and 0 until recorded; the ad launcher
     * writes this same field.
     */
    public static long launchTimestamp;

    static void recordLaunchTime() {
        launchTimestamp = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        launchInvoker().invoke();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    protected unnamed.Invokable launchInvoker() {
        return LaunchActivityInvoker.INSTANCE;
    }
}
