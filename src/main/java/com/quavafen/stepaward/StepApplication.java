/*
 * Sets up the app when the process starts. It runs library init, reads the first-launch flag,
 * performs the StepLaunchService start-up steps, and registers a lifecycle listener that follows
 * the activity stack, usage around MainActivity, and foreground and background switches. The
 * launch service is kept so screens can reach it through getLaunchService. The notification
 * manager hears onForeground when the first activity starts and onBackground when the last one
 * stops.
 */
package com.quavafen.stepaward;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quavafen.stepaward.module.main.MainActivity;

import unnamed.ActivityStackManager;
import unnamed.ActivityUsageTracker;
import com.quavafen.stepaward.module.notify.StepNotificationManager;

import unnamed.LaunchService;
import unnamed.UserSession;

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
        // Initializes the image loader only when nothing has initialized it yet, so an earlier
        // init keeps its configuration.
        if (!ImageLoader.getInstance().isInited()) ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        SharedPreferences launchPrefs = getSharedPreferences("launch", MODE_PRIVATE);
        // Read before the flag is cleared: the first run sees true and every later run sees false.
        // The ad and Umeng inits below both get that value.
        boolean firstLaunch = launchPrefs.getBoolean("first_launch", true);
        launchPrefs.edit().putBoolean("first_launch", false).apply();
        launchService = new StepLaunchService();
        // The launch steps run in this order on the main thread, inside onCreate.
        launchService.initCrashReport(this);
        launchService.initAdSdk(this, firstLaunch);
        launchService.initUmeng(this, firstLaunch);
        launchService.initGroupInfo(this);
        launchService.initFive();
        ActivityUsageTracker usageTracker = new ActivityUsageTracker(MainActivity.class.getCanonicalName());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Counts activities that have started and not yet stopped; only these main-thread
            // lifecycle callbacks touch it.
            private int started;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Pushed here and removed in onActivityDestroyed, so ActivityStackManager holds
                // each activity for its whole life.
                ActivityStackManager.getInstance().pushActivity(activity);
                usageTracker.onTargetActivityOpened(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // getChangingConfigurations is nonzero when an activity is being recreated for a
                // configuration change; the tracker gets it on every start and stop.
                usageTracker.onActivityStarted(activity, activity.getChangingConfigurations());
                // Post-increment tests the old count, so only the step from 0 to 1 reports
                // foreground.
                if (started++ == 0) {
                    StepNotificationManager.INSTANCE.onForeground(StepApplication.this);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                usageTracker.onActivityStopped(activity, activity.getChangingConfigurations());
                // Pre-decrement tests the new count, so only the step from 1 to 0 reports
                // background.
                if (--started == 0) {
                    StepNotificationManager.INSTANCE.onBackground(StepApplication.this);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStackManager.getInstance().removeActivity(activity);
            }
        });
        UserSession.init(this);
    }
}
