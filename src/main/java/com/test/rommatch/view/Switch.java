/*
 * Draws a two-state switch: a pill-shaped track that fills the view, and a round thumb at the
 * right end when checked or the left end when not. setChecked and setColors only store state and
 * call invalidate, so onDraw repaints with the colour pair the current state picks.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A drawn on/off switch for the guide pictures: a rounded track and a round thumb at its on or off end. */
public class Switch extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private int onTrackColor = Color.parseColor("#2D7CF6");
    private int offTrackColor = Color.LTGRAY;
    private int onThumbColor = Color.WHITE;
    private int offThumbColor = Color.WHITE;

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }


    public void setColors(int onTrackColor, int offTrackColor, int onThumbColor, int offThumbColor) {
        this.onTrackColor = onTrackColor;
        this.offTrackColor = offTrackColor;
        this.onThumbColor = onThumbColor;
        this.offThumbColor = offThumbColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The corner radius is half the height, so the track ends are semicircles; on a 100×40
        // view r is 20.
        float r = h / 2f;
        paint.setColor(checked ? onTrackColor : offTrackColor);
        canvas.drawRoundRect(0, 0, getWidth(), h, r, r, paint);
        paint.setColor(checked ? onThumbColor : offThumbColor);
        // The thumb centre sits r in from the chosen end and its radius is 0.8 r, leaving a 0.2 r
        // rim of track around it.
        canvas.drawCircle(checked ? getWidth() - r : r, r, r * 0.8f, paint);
    }
}
