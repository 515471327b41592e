package com.quavafen.stepaward;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.app.Activity;


import com.quavafen.stepaward.module.lauch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startRunsTheApplicationAndReachesTheLauncherWhichRecordsTheLaunchTime() throws Exception {
        long before = System.currentTimeMillis();
        Activity front = StartApp.start();
        assertEquals(StepApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertTrue(front instanceof LaunchActivity);
        assertTrue(LaunchActivity.launchTimestamp >= before);
    }
}
