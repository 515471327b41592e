/*
 * Checks, under Robolectric, when the scroll view takes over a touch drag from its child. A real
 * 100x300 layout is built around a child of chosen height, then a down and a move event are fed to
 * onInterceptTouchEvent. The boolean returned for the move is checked against the drag's direction
 * and size, and against the needScroll flag.
 */
package com.xm.ark.support.functions.sign_fuli.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JudgeNestedScrollViewTest {
    private final JudgeNestedScrollView view = new JudgeNestedScrollView(RuntimeEnvironment.getApplication());
    private final View child = new View(RuntimeEnvironment.getApplication());

    /**
     * Sets the child's minimum height, then measures and lays out the view at exactly 100x300, so
     * content taller than the 300 px viewport leaves room to scroll.
     */
    private void layout(int childHeight) {
        child.setMinimumHeight(childHeight);
        view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 300);
    }

    /** Whether the view takes a drag from (50, 150) by (dx, dy). */
    private boolean intercepts(float dx, float dy) {
        // The down event at (50, 150) goes first so the move has a starting point to be measured
        // from; its own return value is ignored.
        view.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 150, 0));
        return view.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50 + dx, 150 + dy, 0));
    }

    @Test
    public void interceptsOnlyVerticalDragsItCanScroll() {
        view.addView(child);
        layout(2000);
        assertEquals(true, intercepts(2, -60));   // push up: there is more below
        assertEquals(false, intercepts(2, 60));   // pull down at the top
        assertEquals(false, intercepts(60, -20)); // mostly sideways
        assertEquals(false, intercepts(0, -2));   // below the touch slop
        // With needScroll off, even the upward drag that was taken above is refused.
        view.setNeedScroll(false);
        assertEquals(false, intercepts(2, -60));
        layout(2500);                              // new content: scrolling again
        assertEquals(true, intercepts(2, -60));
    }
}
