/*
 * Lets a vertical drag scroll this view only when the view can still scroll that way, and
 * otherwise leaves the touch events to its children. onInterceptTouchEvent resets the gesture at
 * ACTION_DOWN and adds up horizontal and vertical travel on each move. It intercepts only when
 * vertical travel beats horizontal travel, passes the touch slop, and needScroll is set.
 * setNeedScroll can switch this off, and onMeasure switches it back on whenever the first child's
 * measured height changes.
 */
package com.xm.ark.support.functions.sign_fuli.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {
    /**
     * System-scaled touch slop in pixels, the least vertical travel before a drag can be taken
     * over.
     */
    private int touchSlop;
    private boolean needScroll = true;
    private float lastTouchX;
    private float lastTouchY;
    /**
     * Absolute travel added up since the last ACTION_DOWN, so a zig-zag counts in full rather than
     * as its net offset.
     */
    private float verticalDistance;
    private float horizontalDistance;
    /**
     * Last measured height of the first child, used only to detect height changes.
     */
    private int childHeight;

    public JudgeNestedScrollView(Context context) {
        this(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context.getApplicationContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts its totals from zero.
                verticalDistance = 0;
                horizontalDistance = 0;
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curTouchX = ev.getX();
                float curTouchY = ev.getY();
                float disY = curTouchY - lastTouchY;
                horizontalDistance += Math.abs(curTouchX - lastTouchX);
                verticalDistance += Math.abs(curTouchY - lastTouchY);
                lastTouchX = curTouchX;
                lastTouchY = curTouchY;
                // Example with slop 8: moves totalling 3 px across and 10 px down pass this test,
                // while 9 px across with 6 px down do not.
                if (horizontalDistance >= verticalDistance
                        || verticalDistance < touchSlop
                        || !needScroll) {
                    return false;
                }
                // 如果NestedScrollView能向下拉动，并且用户手势向下拉，则NestedScrollView自己处理onTouch事件
                if (canScrollVertically(-1) && disY > 0) {
                    return true;
                }
                // 如果NestedScrollView能向上推动，并且用户手势向上推，则NestedScrollView自己处理onTouch事件
                if (canScrollVertically(1) && disY < 0) {
                    return true;
                }
                // 不拦截，事件交由子View处理
                return false;
        }
        // ACTION_DOWN and the non-move actions reach the parent, so NestedScrollView still records
        // its own gesture state.
        return super.onInterceptTouchEvent(ev);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            final View child = getChildAt(0);
            // Compared against the stored height, so the flag is only set again on a real change,
            // not on every measure pass.
            if (child.getMeasuredHeight() != childHeight) {
                childHeight = child.getMeasuredHeight();
                needScroll = true;
            }
        }
    }

}
