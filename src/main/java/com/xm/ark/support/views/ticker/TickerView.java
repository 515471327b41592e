/*
 * Renders text that scrolls column by column from its old value to a new one, driven by one
 * ValueAnimator whose fraction is pushed into the column manager on every frame. The view owns the
 * text paint; the draw metrics read that paint and the column manager reads those metrics. Changes
 * to glyph size therefore go through refresh, which recomputes the metrics before the next layout.
 * setText hands new characters to the manager, requests layout, then either starts the animator or
 * jumps straight to progress 1. Measuring uses the manager's widths and the metrics' character
 * height, and drawing takes a gravity-aligned path or an offset path with a drawable, depending on
 * style.
 */
package com.xm.ark.support.views.ticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.xm.ark.support.R;
import com.xmiles.step_xmiles.StringDecoder;

public class TickerView extends View {
    /**
     * Static and shared by every instance; used whenever no other interpolator has been set
     * through setAnimationInterpolator.
     */
    private static final Interpolator defaultInterpolator = new AccelerateDecelerateInterpolator();

    /**
     * {@code android.R.attr.textColor} value
     */
    private int textColor;
    /**
     * {@code android.R.attr.textSize} value
     */
    private float textSize;
    /**
     * Paint used to draw the text
     */
    protected final Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Readable measurements and sizes
     */
    private final TickerDrawMetrics drawMetrics = new TickerDrawMetrics(textPaint);
    /**
     * All the animator business happens here
     */
    private final TickerColumnManager columnManager = new TickerColumnManager(drawMetrics);
    /**
     * Animation progress drives everything, from 0 to 1
     */
    private ValueAnimator animator;
    /**
     * The interpolator to apply to the animations
     */
    private Interpolator animationInterpolator;
    /**
     * Duration to run each text transition for
     */
    private long animationDuration;
    /**
     * {@code android.R.attr.gravity} value
     */
    private int gravity;
    /**
     * If "wrap_content" is set for layout_width, we can try wraping the entire text instead of resizing or purely clipping
     */
    private boolean wrapWidth;
    /**
     * If "wrap_content" is set for layout_height, then wrap instead of clip
     */
    private boolean wrapHeight;
    /**
     * Should we animate the View size when text width (measurement) changes ?
     */
    private boolean animateMeasurementChange;

    private int maxChars = 5;

    /**
     * Values understood by onDraw; any other value passed to setStyle leaves the view drawing
     * nothing of its own.
     */
    public static int STYLE_NORMAL = 0;
    public static int STYLE_BIG = 1;

    private int style = STYLE_NORMAL;

    /**
     * Read only on the STYLE_BIG path, where it is handed to the column manager together with
     * offsetX and offsetY.
     */
    private Drawable drawable;

    /**
     * Horizontal shift for the STYLE_BIG path; it replaces gravity alignment there.
     */
    private int offsetX;
    private int offsetY;
    private Resources resources;

    /**
     * Every constructor forwards to init with its own attrs and style ids, so defaults come out
     * the same whichever one the inflater calls.
     */
    public TickerView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument View constructor exists only from API 21, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

///===============================================================================================
// Initialization
///===============================================================================================

    protected void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Fallback size of 12sp in pixels, which scales with the font scale; with a scaled density
        // of 2.0 it is 24px. It is used only when neither a text appearance nor android:textSize
        // supplies a size.
        float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());

        resources = context.getResources();

        // Load attributes
        final TypedArray attributes = context.obtainStyledAttributes(
                attrs, R.styleable.SceneadsdkTickerView, defStyleAttr, defStyleRes);

        // The text appearance is read first so that its size becomes the fallback; an explicit
        // android:textSize still wins, because it is read afterwards with this value as its
        // default.
        int appearance = attributes.getResourceId(R.styleable.SceneadsdkTickerView_android_textAppearance, -1);
        if (appearance != -1) {
            final TypedArray appearanceAttrs =
                    context.obtainStyledAttributes(appearance, new int[]{android.R.attr.textSize, android.R.attr.textColor});
            // Index 0 matches textSize, the first entry of the attribute array requested just
            // above.
            defaultTextSize = appearanceAttrs.getDimension(0, defaultTextSize);
            appearanceAttrs.recycle();
        }

        int gravity = attributes.getInt(R.styleable.SceneadsdkTickerView_android_gravity, Gravity.START);
        int textColor = attributes.getColor(R.styleable.SceneadsdkTickerView_android_textColor, Color.BLACK);
        float textSize = attributes.getDimension(R.styleable.SceneadsdkTickerView_android_textSize, defaultTextSize);

        animationInterpolator = defaultInterpolator;
        // Milliseconds; 500 when the attribute is absent.
        animationDuration = attributes.getInt(R.styleable.SceneadsdkTickerView_ticker_animationDuration, 500);
        animateMeasurementChange = attributes.getBoolean(R.styleable.SceneadsdkTickerView_ticker_animateMeasurementChange, false);

        this.gravity = gravity;

        // Goes through the setters rather than assigning the fields, so the paint (and, for size,
        // the metrics and layout) pick up the values.
        setTextColor(textColor);
        setTextSize(textSize);

        // Recycled only after the last attribute read; the TypedArray must not be used after this.
        attributes.recycle();

        // Starts the animation to run from one frame to the next
        animator = ValueAnimator.ofFloat(1f);
        // Each frame passes the animator's current fraction to the manager, requests layout so
        // that a width following the animation is re-measured, then redraws.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                columnManager.setAnimationProgress(animation.getAnimatedFraction());

                // Trigger relayout
                relayout();

                // Redraw
                invalidate();
            }
        });
        // ValueAnimator also calls onAnimationEnd after cancel, so this finalisation runs both
        // when a transition finishes and when setText interrupts one.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                columnManager.onAnimationEnd();

                // Trigger relayout
                relayout();
            }
        });

        // Setups up the column manager to know which characters to scroll through
        setCharacterList(TickerUtils.getDefaultListForUSCurrency());
    }

///===============================================================================================

    private void relayout() {
        requestLayout();
    }

    /**
     * Bit tests on Gravity constants. TOP and BOTTOM both contain the CENTER_VERTICAL bit, and
     * LEFT, RIGHT and START contain the CENTER_HORIZONTAL bit, so the later checks must override
     * the centred values. Example: CENTER with bounds left 10 and width 200 and text width 80
     * gives translateX = 10 + (200 - 80) / 2 = 70; START passes the LEFT test, so X ends at 0.
     */
    static void drawAligned(Canvas canvas, int gravity, Rect bounds, float width, float height) {
        int clippedWidth = bounds.width();
        int clippedHeight = bounds.height();
        float translateY = 0;
        float translateX = 0;

        // Later checks override earlier ones, so TOP / START win over the centered values
        if ((gravity & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL) {
            translateY = bounds.top + (clippedHeight - height) / 2;
        }
        if ((gravity & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL) {
            translateX = bounds.left + (clippedWidth - width) / 2;
        }
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            translateY = 0;
        }
        if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            translateY = bounds.top + (clippedHeight - height);
        }
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            translateX = 0;
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            translateX = bounds.left + (clippedWidth - width);
        }

        canvas.translate(translateX, translateY); // Translate canvas so that we can use 0,0 as a drawing origin
        canvas.clipRect(0, 0, width, height); // Clip canvas so that we don't overdraw
    }

///===============================================================================================
// Drawing & Layout
///===============================================================================================

    private int getDesiredWidth() {
        // With animateMeasurementChange the width follows the manager's in-progress width,
        // re-measured on every animation frame; otherwise it uses the manager's minimum required
        // width. Padding is added after truncation: 57.8f with 4 + 4 padding gives 65.
        float desiredWidth = animateMeasurementChange ? columnManager.getCurrentWidth() : columnManager.getMinimumRequiredWidth();
        return (int) desiredWidth  + getPaddingLeft() + getPaddingRight();
    }

    private int getDesiredHeight() {
        return (int) drawMetrics.getCharHeight() + getPaddingTop() + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // UNSPECIFIED takes the desired size, AT_MOST caps it by the offer (offer 100 and desired
        // 65 give 65; desired 140 gives 100 and the text is clipped), and EXACTLY keeps the
        // parent's size.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        switch (widthMode) {
            case MeasureSpec.UNSPECIFIED:
                wrapWidth = true;
                width = getDesiredWidth();
                break;
            case MeasureSpec.AT_MOST:
                wrapWidth = true;
                width = Math.min(width, getDesiredWidth());
                break;
            case MeasureSpec.EXACTLY:
                wrapWidth = false;
                break;
        }

        switch (heightMode) {
            case MeasureSpec.UNSPECIFIED:
                wrapHeight = true;
                height = getDesiredHeight();
                break;
            case MeasureSpec.AT_MOST:
                wrapHeight = true;
                height = Math.min(height, getDesiredHeight());
                break;
            case MeasureSpec.EXACTLY:
                wrapHeight = false;
                break;
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Content area used by applyGravity as the alignment bounds; it is set only in onSizeChanged.
     */
    private final Rect contentRect = new Rect();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Content area inside the padding
        contentRect.set(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Chooses the drawing path from style; any value other than the two constants draws
        // nothing beyond the base View.
        if (style == STYLE_NORMAL) {
            drawNormal(canvas);
        } else if (style == STYLE_BIG) {
            drawBig(canvas);
        }
    }

    private void drawNormal(Canvas canvas) {
        canvas.save();
        applyGravity(canvas);
        // Shifts down to the baseline after the gravity translation, because glyphs are drawn with
        // y as their baseline; save and restore keep the translation and clip from leaking.
        canvas.translate(0, drawMetrics.getCharBaseline());
        columnManager.draw(canvas, textPaint);
        canvas.restore();
    }

    private void drawBig(Canvas canvas) {
        canvas.save();
        // Ignores gravity and contentRect; the drawing starts at offsetX, and the offsets and
        // drawable go to the manager's overload.
        canvas.translate(offsetX, drawMetrics.getCharBaseline());
        columnManager.draw(canvas, textPaint, offsetX, offsetY, drawable);
        canvas.restore();
    }

    private void applyGravity(Canvas canvas) {
        // Grab the measured sizes
        float height = drawMetrics.getCharHeight();
        // Uses the current, animated width rather than the measured one, so alignment follows the
        // text as it grows or shrinks mid-transition.
        float width = columnManager.getCurrentWidth();

        // Translate the canvas based on the gravity
        drawAligned(canvas, gravity, contentRect, width, height);
    }

///===============================================================================================
// Public setters (and dependencies)
///===============================================================================================

    private void refresh() {
        // Recalculate metrics
        drawMetrics.invalidate();

        // Relayout / invalidate
        relayout();
        // Reached only from setTextSize and setTypeface, the setters that change glyph dimensions,
        // after the metrics reset and layout request.
        invalidate();
    }

    public boolean getAnimateMeasurementChange() {
        return animateMeasurementChange;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public Interpolator getAnimationInterpolator() {
        return animationInterpolator;
    }

    public int getGravity() {
        return gravity;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    public void setAnimateMeasurementChange(boolean animateMeasurementChange) {
        this.animateMeasurementChange = animateMeasurementChange;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setAnimationInterpolator(Interpolator animationInterpolator) {
        this.animationInterpolator = animationInterpolator;
    }

    public void setCharacterList(char[] list) {
        // The list must contain TickerUtils.EMPTY_CHAR, or it is rejected with
        // IllegalArgumentException before reaching the manager; an empty array is always rejected.
        boolean hasControlCharacter = false;
        for (char c : list) {
            if (c == TickerUtils.EMPTY_CHAR) {
                hasControlCharacter = true;
                break;
            }
        }
        if (!hasControlCharacter) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }

        columnManager.setCharacterList(list);
    }

    public void setGravity(int gravity) {
        // Gravity changes placement only, not the measured size, so a redraw is enough.
        if (this.gravity != gravity) {
            this.gravity = gravity;
            invalidate();
        }
    }

    public void setNum(int num) {
        // For example, 42 becomes "42" and goes through the same animate-if-visible path as
        // setText.
        setText(String.valueOf(num));
    }

    public void setStyle(int style) {
        // Redraws without re-measuring, even though the two styles place text differently.
        this.style = style;
        invalidate();
    }

    public void setText(String text) {
        // Animates only when the manager reports a positive current width; otherwise the text is
        // applied immediately.
        setText(text, columnManager.getCurrentWidth() > 0);
    }

    public void setTextColor(int textColor) {
        // The equality check skips redundant redraws; colour never affects size, so no layout is
        // requested.
        if (this.textColor != textColor) {
            this.textColor = textColor;
            textPaint.setColor(textColor);
            invalidate();
        }
    }

    public void setTextSize(float textSize) {
        // Size changes glyph metrics, so this goes through refresh instead of only invalidating.
        if (this.textSize != textSize) {
            this.textSize = textSize;
            textPaint.setTextSize(textSize);
            refresh();
        }
    }

    public void setTypeface(Typeface typeface) {
        // No equality check: any call resets the metrics and requests layout.
        textPaint.setTypeface(typeface);
        refresh();
    }

///===============================================================================================
// Text Storing and Animation
///===============================================================================================

    public synchronized void setText(String text, boolean animate) {
        // Null is treated as empty, so clearing the text runs the same transition to no
        // characters.
        char[] textArray;
        if (text == null) {
            textArray = new char[0];
        } else {
            textArray = text.toCharArray();
        }

        // Unchanged text returns before touching the animator, the content description or the
        // layout.
        if (columnManager.isSameText(textArray)) {
            return;
        }
        columnManager.setText(textArray);
        setContentDescription(text);

        // Layout is requested before animating so that measuring sees the new text's widths.
        relayout();

        if (animate) {
            // Stop the current animation, and start a new one
            if (animator.isRunning()) {
                // Cancelling fires onAnimationEnd on the listener, so the manager's onAnimationEnd
                // runs before the new start.
                animator.cancel();
            }

            // Duration and interpolator are read at each start, so setter changes take effect on
            // the next setText and not on a running transition.
            animator.setDuration(animationDuration);
            animator.setInterpolator(animationInterpolator);
            animator.start();
        } else {
            // Reproduces what a finished animation would do: progress 1 and then the end callback.
            // Layout was already requested above.
            columnManager.setAnimationProgress(1.0f);
            columnManager.onAnimationEnd();
            invalidate();
        }
    }
}
