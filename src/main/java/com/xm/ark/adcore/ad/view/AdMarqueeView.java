/*
 * Draws a gradient stroke that runs around a rounded-rectangle border. onSizeChanged builds the
 * border path and sets the segment length. Each run of frameRunnable moves an offset along that
 * path by step, cuts out the lit segment (joining across the path's end when needed), and rotates
 * a SweepGradient so its first color sits at the segment's head. draw strokes that segment and,
 * for styles 1 and 3, a copy turned 180 degrees about the center, then posts frameRunnable again,
 * so each frame schedules the next. Attach, visibility and window focus start and stop the loop.
 */
package com.xm.ark.adcore.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xm.ark.R;
import com.xm.ark.utils.PxUtils;

/**
 * 用于动效广告闪烁边框
 */
public class AdMarqueeView extends View {

    /**
     * Default stroke width and per-frame advance, converted from dp to px once when the class is
     * initialised.
     */
    private static final int defaultStrokeWidth = PxUtils.dip2px(5);
    private static final int defaultStep = PxUtils.dip2px(25);

    private int radius;
    private int strokeWidth;
    /**
     * Distance in px the segment head moves along the border per frame; read as a float dimension,
     * so fractions are kept.
     */
    private float step;
    /**
     * Colors of the primary segment's sweep gradient; colorPositions must match its length, which
     * setColors and setGradientColors keep by reallocating it.
     */
    private int[] colors = {-11927743, -569857, -12919553, -11796484, -786638, -42663};
    /**
     * Used only by the rotated second segment in style 3.
     */
    private int[] reverseColors = {-11927743, -569857, -12919553, -11796484, -786638, -42663};

    private Paint paint;
    private Paint outlinePaint;

    /**
     * Distance along borderPath where the lit segment starts; frameRunnable subtracts pathLength
     * once it passes the end.
     */
    private float offset;
    private float segmentLength;

    /**
     * Full border; visiblePath is the lit part rebuilt each frame, and wrapPath holds the part
     * that continues from distance 0 when the segment crosses the path's end.
     */
    private Path borderPath = new Path();
    private Path visiblePath = new Path();
    private Path wrapPath = new Path();
    private PathMeasure pathMeasure = new PathMeasure();
    private float pathLength;

    /**
     * Scratch buffer for reading the translation out of tempMatrix, reused every frame.
     */
    private float[] matrixValues = new float[9];
    private Matrix tempMatrix = new Matrix();
    /**
     * Rotation shared by both sweep gradients so that color 0 starts at the segment head.
     */
    private Matrix gradientMatrix = new Matrix();
    private Matrix rotateMatrix = new Matrix();

    private float[] colorPositions = new float[colors.length];
    private float[] reversePositions = new float[reverseColors.length];

    /**
     * When true, draw returns before super.draw, so nothing is painted, not even the background,
     * and no frame is posted.
     */
    private boolean stopped;
    /**
     * Starts true so that becoming VISIBLE can start the loop before any focus callback arrives.
     */
    private boolean hasWindowFocus = true;
    // 1:双段 2:单段 3:双段且第二段使用reverseColors
    private int marqueeStyle = 1;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Radius defaults to 0, giving square corners; stroke width and step fall back to the dp
        // defaults.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdMarqueeView);
        radius = ta.getDimensionPixelOffset(R.styleable.AdMarqueeView_adMarqueeView_radius, 0);
        strokeWidth = ta.getDimensionPixelOffset(R.styleable.AdMarqueeView_adMarqueeView_strokeWidth, defaultStrokeWidth);
        step = ta.getDimension(R.styleable.AdMarqueeView_adMarqueeView_step, defaultStep);
        ta.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setDither(true);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Replaces both palettes and reallocates both position arrays to their lengths; the positions
     * are only filled when frameRunnable next runs.
     */
    public void setGradientColors(int[] gradientColors, int[] reverseColors) {
        this.colors = gradientColors;
        this.reverseColors = reverseColors;
        this.colorPositions = new float[colors.length];
        this.reversePositions = new float[reverseColors.length];
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        if (stopped) {
            return;
        }
        super.draw(canvas);
        final int width = getWidth();
        final int height = getHeight();
        // At zero size nothing is drawn and no frame is posted, so the loop halts until something
        // starts it again.
        if (width > 0 && height > 0) {
            // Uses the shader that frameRunnable last set on paint.
            canvas.drawPath(visiblePath, paint);
            if (marqueeStyle == 1 || marqueeStyle == 3) {
                canvas.save();
                rotateMatrix.reset();
                // Moves the center to the origin, rotates, then moves it back, giving a 180-degree
                // turn about the center; with width 200 and height 100, point (10,10) maps to
                // (190,90).
                rotateMatrix.postTranslate(-getWidth() / 2, -getHeight() / 2);
                rotateMatrix.postRotate(180);
                rotateMatrix.postTranslate(getWidth() / 2, getHeight() / 2);
                canvas.concat(rotateMatrix);
                if (marqueeStyle == 1) {
                    // Style 1 reuses paint as it is, so both segments share one gradient.
                    canvas.drawPath(visiblePath, paint);
                } else {
                    // Style 3 builds a shader each draw and leaves it on paint; frameRunnable sets
                    // the primary shader again when it next runs.
                    Shader reverseShader = new SweepGradient(getWidth() / 2, getHeight() / 2, reverseColors, reversePositions);
                    reverseShader.setLocalMatrix(gradientMatrix);
                    paint.setShader(reverseShader);
                    canvas.drawPath(visiblePath, paint);
                }
                canvas.restore();
            }
            // About one 60 fps frame; frameRunnable removes its own pending callbacks first, so
            // extra posts from further draws collapse into one run.
            postDelayed(frameRunnable, 16);
        }
    }

    private void stop() {
        stopped = true;
        removeCallbacks(frameRunnable);
    }

    /**
     * Runs one frame at once; its invalidate leads to draw, which keeps the loop going.
     */
    private void start() {
        stopped = false;
        frameRunnable.run();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only visibility is checked here, not window focus.
        if (getVisibility() == VISIBLE) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by half the stroke so the whole stroke fits in the view; w 300, h 100, stroke 10
        // gives the rect (5,5,295,95). The sides use integer division.
        borderPath.reset();
        borderPath.addRoundRect(new RectF(strokeWidth / 2, strokeWidth / 2, w - strokeWidth / 2, h - strokeWidth / 2),
                radius, radius, Path.Direction.CW);
        pathMeasure.setPath(borderPath, false);
        pathLength = pathMeasure.getLength();

        // marqueeStyle is read only here, so a style change after layout keeps the old segment
        // length until the next size change.
        if (marqueeStyle == 1 || marqueeStyle == 3) {
            // The border minus 1.2 times the width, halved so the segment and its rotated copy
            // share it; a square-cornered 300x100 view with stroke 10 gives path 760, 760 - 360 =
            // 400, segment 200.
            segmentLength = (pathLength - w * 1.2f) / 2;
        } else {
            segmentLength = pathLength - w * 1.2f;
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Starting needs both VISIBLE and window focus; any other case stops the loop.
        if (visibility == View.VISIBLE && hasWindowFocus) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        this.hasWindowFocus = hasWindowFocus;
        if (!hasWindowFocus) {
            stop();
        } else if (getVisibility() == View.VISIBLE) {
            start();
        }
    }

    public void setAdMarqueeViewStyle(int style) {
        this.marqueeStyle = style;
        invalidate();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        this.colorPositions = new float[colors.length];
        invalidate();
    }

    /**
     * Angle in degrees at (x0,y0) between the rays to (x1,y1) and (x2,y2), by the law of cosines:
     * a is the squared side opposite the vertex, b and c the squared sides next to it. The result
     * is 0 to 180; vertex (0,0) with (1,0) and (0,1) gives a=2, b=c=1, acos(0) = 90. If either
     * point equals the vertex, b*c is 0 and the result is NaN.
     */
    private float computeAngle(float x0, float y0, float x1, float y1, float x2, float y2) {
        double a = Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2);
        double b = Math.pow(x0 - x2, 2) + Math.pow(y0 - y2, 2);
        double c = Math.pow(x0 - x1, 2) + Math.pow(y0 - y1, 2);
        return (float) Math.toDegrees(Math.acos((b + c - a) / (2 * Math.sqrt(b * c))));
    }

    private Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            removeCallbacks(this);
            final int width = getWidth();
            final int height = getHeight();
            // Advance and wrap: pathLength 760, offset 750 and step 25 give 775, then 15.
            float offset = AdMarqueeView.this.offset + step;
            if (pathLength < offset) offset = offset - pathLength;
            AdMarqueeView.this.offset = offset;
            visiblePath.reset();
            wrapPath.reset();
            float end = offset + segmentLength;
            float extraSegmentStart = end;
            // A segment crossing the path's end is clamped there and continued from 0: offset 700,
            // segment 200, length 760 gives end 760 and wrapPath from 0 to 140. In both cases
            // extraSegmentStart ends up at the segment's tail.
            if (end > pathLength) {
                end = pathLength;
                extraSegmentStart = segmentLength - (pathLength - offset);
                pathMeasure.getSegment(0, extraSegmentStart, wrapPath, true);
            }
            // startWithMoveTo true makes each piece its own contour, so no line joins the tail to
            // the head.
            pathMeasure.getSegment(offset, end, visiblePath, true);
            visiblePath.addPath(wrapPath);

            //获取开始和结束点的Matrix
            tempMatrix.reset();
            // Head position sampled one stroke width behind offset, just behind the rounded start
            // cap; PathMeasure pins distances below 0 to 0.
            pathMeasure.getMatrix(offset - strokeWidth, tempMatrix, PathMeasure.POSITION_MATRIX_FLAG);
            tempMatrix.getValues(matrixValues);
            float offsetX = matrixValues[Matrix.MTRANS_X];
            float offsetY = matrixValues[Matrix.MTRANS_Y];
            tempMatrix.reset();
            pathMeasure.getMatrix(extraSegmentStart, tempMatrix, PathMeasure.POSITION_MATRIX_FLAG);
            tempMatrix.getValues(matrixValues);
            float extraOffsetX = matrixValues[Matrix.MTRANS_X];
            float extraOffsetY = matrixValues[Matrix.MTRANS_Y];

            final int centerX = width / 2;
            final int centerY = height / 2;

            // acos only reaches 180, so heads above the center are mirrored to 360 - angle, giving
            // the clockwise screen angle from 3 o'clock that SweepGradient uses; a head at
            // top-center gives 90, then 270.
            float startAngle = computeAngle(centerX, centerY, width, centerY, offsetX, offsetY);
            float rotateAngle = offsetY < centerY ? (360 - startAngle) : startAngle;

            gradientMatrix.reset();
            gradientMatrix.setRotate(rotateAngle, centerX, centerY);

            //计算渐变样式
            float sweepAngle = computeAngle(centerX, centerY, extraOffsetX, extraOffsetY, offsetX, offsetY);
            // The sweep as a fraction of the circle, split per color; sweep 90 with 6 colors gives
            // about 0.0417, positions 0 to about 0.208, and the last color fills the rest of the
            // circle.
            float avgAngle = (sweepAngle / 360) / colors.length;
            for (int i = 0; i < colors.length; i++) {
                colorPositions[i] = i * avgAngle;
            }
            // Spacing comes from colors.length even when reverseColors has another length.
            if (marqueeStyle == 3) {
                for (int i = 0; i < reverseColors.length; i++) {
                    reversePositions[i] = i * avgAngle;
                }
            }

            Shader shader = new SweepGradient(centerX, centerY, colors, colorPositions);
            shader.setLocalMatrix(gradientMatrix);
            paint.setShader(shader);
            invalidate();
        }
    };

}
