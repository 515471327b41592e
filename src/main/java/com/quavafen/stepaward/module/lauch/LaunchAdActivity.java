/*
 * Follows the same flow as LaunchActivity, with LaunchAdInvoker in place of the default invoker;
 * recordAdLaunchTime writes the same shared timestamp.
 */
package com.quavafen.stepaward.module.lauch;

/** The ad launcher (opened from the notification): starts as the launcher does, timed from its own start. */
public class LaunchAdActivity extends LaunchActivity {

    static void recordAdLaunchTime() {
        recordLaunchTime();
    }

    @Override
    protected unnamed.Invokable launchInvoker() {
        return LaunchAdInvoker.INSTANCE;
    }
}
