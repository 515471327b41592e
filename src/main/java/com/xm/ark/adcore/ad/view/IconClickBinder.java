/*
 * Attaches a touch listener that lets the view be dragged by changing its translation. A tap that
 * never moved past the system touch slop becomes performClick, so a listener set through
 * setClickListener fires only for taps.
 */
package com.xm.ark.adcore.ad.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 悬浮图标：可拖动，未拖动时的抬起算作点击
 */
public class IconClickBinder {

    private final View view;
    private final int touchSlop;
    private float downX, downY, startTranslationX, startTranslationY;
    private boolean dragging;

    public IconClickBinder(View view) {
        this.view = view;
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener((v, event) -> onTouch(event));
    }

    private boolean onTouch(MotionEvent event) {
        // dx and dy are measured from the last ACTION_DOWN in raw screen coordinates, so moving
        // the view does not shift the reference point.
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = view.getTranslationX();
                startTranslationY = view.getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger has moved farther than the slop, the gesture stays a drag until
                // the next down, even if the finger comes back. With a slop of 16 px, a 10 px move
                // is still a tap.
                dragging |= Math.hypot(dx, dy) > touchSlop;
                if (dragging) {
                    view.setTranslationX(startTranslationX + dx);
                    view.setTranslationY(startTranslationY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    view.performClick();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the move and up events coming. ACTION_CANCEL falls to
        // default and does not click.
        return true;
    }

    public void setClickListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
