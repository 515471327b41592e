/*
 * Checks TickerView's attribute parsing, its roll animation and its horizontal placement. Each
 * frame is drawn into a Recorder canvas that logs every string with the x it lands on. The
 * recorder tracks x through translate, save and restore itself, so a logged position is the view's
 * own canvas moves plus the x passed to drawText. Each view is built from an attribute set with
 * red 30 px text and a 1000 ms duration, and is laid out at 200x60.
 */
package com.xm.ark.support.views.ticker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.Gravity;
import android.view.animation.LinearInterpolator;

import com.xm.ark.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TickerViewTest {

    /** Records each drawn text with the x it lands on. */
    static class Recorder extends Canvas {
        final List<String> texts = new ArrayList<>();
        private final Deque<Float> saved = new ArrayDeque<>();
        private float x;

        @Override public int save() { saved.push(x); return super.save(); }
        @Override public void restore() { x = saved.pop(); super.restore(); }
        @Override public void translate(float dx, float dy) { x += dx; super.translate(dx, dy); }
        /**
         * Logs text@x with x rounded to whole pixels; nothing is actually painted.
         */
        @Override public void drawText(String text, float tx, float y, Paint paint) { texts.add(text + "@" + Math.round(x + tx)); }
    }

    private static List<String> draw(TickerView view) {
        Recorder canvas = new Recorder();
        view.draw(canvas);
        return canvas.texts;
    }

    private static TickerView ticker(String gravity) {
        TickerView view = new TickerView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.gravity, gravity)
                .addAttribute(android.R.attr.textColor, "#ff0000")
                .addAttribute(android.R.attr.textSize, "30px")
                .addAttribute(R.attr.ticker_animationDuration, "1000").build());
        view.layout(0, 0, 200, 60);
        return view;
    }

    @Test
    public void rollsThroughTheCharactersOverItsDuration() {
        TickerView view = ticker("left");
        assertEquals(Color.RED, view.getTextColor());
        assertEquals(30f, view.getTextSize(), 0);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        assertEquals(Typeface.DEFAULT_BOLD, view.getTypeface());
        view.setAnimationInterpolator(new LinearInterpolator());
        // The first text appears without rolling, so a single frame shows just 0 at the left edge.
        view.setText("0");
        assertEquals(List.of("0@0"), draw(view));
        view.setText("5");
        // The animator is read by reflection so its play time can be set directly instead of
        // waiting for it.
        ValueAnimator animator = ReflectionHelpers.getField(view, "animator");
        animator.setCurrentPlayTime(500); // halfway through the XML's 1000 ms
        // With a linear interpolator, the frame at 500 of 1000 ms draws two characters at x 0, 2
        // and 3, on the way from 0 to 5.
        assertEquals(List.of("2@0", "3@0"), draw(view));
        // Idling the main looper runs the animation to its end, leaving only 5, which also becomes
        // the content description.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("5@0"), draw(view));
        assertEquals("5", view.getContentDescription());
    }

    @Test
    public void placesTheTextByItsGravity() {
        TickerView right = ticker("right");
        // The width comes from the view's own paint, so the expected positions match its
        // measurement.
        float width = right.textPaint.measureText("12");
        right.setText("12");
        assertEquals(Gravity.RIGHT, right.getGravity());
        // With right gravity in a 200 px view, 12 ends at 200: 1 starts at 200 - width and 2
        // starts half a width later. For example, a width of 34 gives 1@166 and 2@183.
        assertEquals(List.of("1@" + Math.round(200 - width), "2@" + Math.round(200 - width / 2)), draw(right));
        right.setGravity(Gravity.CENTER_HORIZONTAL);
        // Centered, the text starts at 100 - width/2, for example 83 for a width of 34.
        assertEquals("1@" + Math.round(100 - width / 2), draw(right).get(0));
        right.setGravity(Gravity.LEFT);
        assertEquals("1@0", draw(right).get(0));
    }
}
