package com.quavafen.stepaward;

import android.app.Application;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

import unnamed.LaunchService;

/** The app's Application: creates the program's parts and sets them going. */
public class StepApplication extends Application {
    private LaunchService launchService;

    /** The start-up service, whose "five" calls the app's screens use. */
    public LaunchService getLaunchService() {
        return launchService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        SharedPreferences launchPrefs = getSharedPreferences("launch", MODE_PRIVATE);
        boolean firstLaunch = launchPrefs.getBoolean("first_launch", true);
        launchPrefs.edit().putBoolean("first_launch", false).apply();
        launchService = new StepLaunchService();
        launchService.initCrashReport(this);
        launchService.initAdSdk(this, firstLaunch);
        launchService.initUmeng(this, firstLaunch);
        launchService.initGroupInfo(this);
        launchService.initFive();
    }
}
