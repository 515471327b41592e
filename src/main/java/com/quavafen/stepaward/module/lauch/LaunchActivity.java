package com.quavafen.stepaward.module.lauch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.R;

/** The launcher: records when the app started and goes on to the main screen. */
public class LaunchActivity extends AppCompatActivity {
    public static long launchTimestamp;

    static void recordLaunchTime() {
        launchTimestamp = System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        launchInvoker().invoke();
    }

    protected unnamed.Invokable launchInvoker() {
        return LaunchActivityInvoker.INSTANCE;
    }
}
