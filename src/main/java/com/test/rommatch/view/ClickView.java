/*
 * Draws a filled, anti-aliased circle centered in the view and sized to fit its shorter side.
 * Every constructor sets up the paint before any drawing can happen.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.xmiles.step_xmiles.StringDecoder;

public class ClickView extends View {

    private Paint paint;

    public ClickView(Context context) {
        super(context);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * All three constructors call this, so onDraw never meets a null paint. The color is parsed
     * from a decoded string, and Color.parseColor throws IllegalArgumentException on a value it
     * cannot parse.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor(StringDecoder.decode("")));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The radius is half the shorter side, so the circle touches that side's edges. A 200x100
        // view gets r = 50, centered at (100, 50). Integer division drops the odd remainder, so a
        // width of 101 still gives center x 50.
        int w = getWidth(), h = getHeight();
        int r;
        if (w < h) {
            r = w / 2;
        } else {
            r = h / 2;
        }
        canvas.drawCircle(w / 2, h / 2, r, paint);
    }
}
