/*
 * Checks the real start path end to end. `StartApp.start` must end on MainActivity under
 * StepApplication, and the launcher must stamp its launch time during this run. The tab strip
 * built from the backend's answer must list five titles in index order, and each tab with a page
 * must swap its own fragment into the main container.
 */
package com.quavafen.stepaward;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavafen.stepaward.business.web.SceneSdkWebFragment;
import com.quavafen.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.mine.MineFrag;
import com.quavafen.stepaward.module.steppage.StepFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startGoesThroughTheLauncherToTheMainScreenWithTheBackendsTabsInIndexOrder() throws Exception {
        // Taken before start, so the launchTimestamp check proves the launcher ran now and not in
        // an earlier test.
        long before = System.currentTimeMillis();
        Activity front = StartApp.start();
        assertEquals(StepApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertTrue(front instanceof MainActivity);
        assertTrue(LaunchActivity.launchTimestamp >= before);

        MainActivity main = (MainActivity) front;
        LinearLayout tabs = main.findViewById(R.id.main_tabs);
        // Tabs are added from an asynchronous backend answer, so the test waits until all five
        // exist.
        TestBackend.await(() -> tabs.getChildCount() == 5);
        String[] titles = {"Steps", "Welfare", "Bonus", "News", "Me"};
        Class<?>[] pages = {StepFragment.class, DynamicFuLiFragment.class, null, SceneSdkWebFragment.class, MineFrag.class};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
            if (pages[i] == null) continue; // the ad tab opens an ad instead of its page
            tabs.getChildAt(i).performClick();
            // The swap is expected to be visible right after the click, with no looper idling in
            // between.
            assertEquals(pages[i], main.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass());
        }
    }
}
