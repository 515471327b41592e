/*
 * Drives the ad views inside a real Robolectric activity and checks them by drawing into a
 * recording canvas, by measuring, and by advancing the main looper's clock. setUp gives each test
 * a fresh activity whose content is an empty FrameLayout root. Each test adds its view there, lets
 * posted work and animators run through idle, and then checks what was drawn, how the view was
 * sized, or whether it is shown. The last test also uses the SplashClickEyeManager singleton,
 * whose state outlives a single test, so it clears the ready flag at the end.
 */
package com.xm.ark.adcore.ad.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.utils.SplashClickEyeActivityHelper;
import com.xm.ark.adcore.ad.utils.SplashClickEyeManager;
import com.xm.ark.adcore.ad.utils.ViewUtils;
import com.xm.ark.utils.PxUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {

    /**
     * Canvas that draws nothing and only records what it is asked to draw, in call order. For each
     * path it keeps the shader of its paint, and for each arc it keeps the sweep angle, so tests
     * can count segments, compare their shaders and read arc sizes. Both drawArc overloads are
     * overridden because a view may call either one.
     */
    static class RecordingCanvas extends Canvas {
        final List<Shader> paths = new ArrayList<>();
        final List<Float> sweeps = new ArrayList<>();

        @Override public void drawPath(Path path, Paint paint) { paths.add(paint.getShader()); }

        @Override public void drawArc(RectF oval, float start, float sweep, boolean c, Paint paint) { sweeps.add(sweep); }

        @Override public void drawArc(float l, float t, float r, float b, float start, float sweep, boolean c, Paint p) { sweeps.add(sweep); }
    }

    private Activity activity;
    private final SplashClickEyeManager clickEye = SplashClickEyeManager.getInstance();
    private FrameLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(root = new FrameLayout(activity));
    }

    /**
     * On Robolectric's paused main looper, posted messages and animation frames run only when its
     * clock is moved forward, and idleFor moves it by the given time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static RecordingCanvas draw(View view) {
        RecordingCanvas canvas = new RecordingCanvas();
        view.draw(canvas);
        return canvas;
    }

    @Test
    public void marqueeDrawsTwoSegmentsOneOrTwoWithReverseColorsAndNoneWhenHidden() {
        AdMarqueeView marquee = new AdMarqueeView(activity);
        root.addView(marquee, 400, 200);
        // Lets the marquee's posted start-up work run after it is attached at 400 by 200.
        idle(50);
        // The default style draws two path segments, style 2 draws one, and style 3 draws two
        // whose paints carry different shader objects; once the view is GONE, draw records
        // nothing.
        assertEquals(2, draw(marquee).paths.size());
        marquee.setAdMarqueeViewStyle(2);
        assertEquals(1, draw(marquee).paths.size());
        marquee.setAdMarqueeViewStyle(3);
        List<Shader> shaders = draw(marquee).paths;
        assertNotSame(shaders.get(0), shaders.get(1));
        marquee.setVisibility(View.GONE);
        assertEquals(0, draw(marquee).paths.size());
    }

    @Test
    public void adaptationImageKeepsTheImageAspectRatio() {
        AdaptationImageView image = new AdaptationImageView(activity);
        image.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        // A height spec of 0 is UNSPECIFIED with size 0, so the view may pick its own height; a
        // 100 by 50 bitmap at width 300 gives 300 * 50 / 100 = 150.
        image.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0);
        assertEquals(150, image.getMeasuredHeight());
        // an image loader sets the next image as a drawable
        image.setImageDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // A square 100 by 100 drawable at width 300 gives a height of 300, so the ratio is read
        // from a plain drawable as well as a bitmap.
        image.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), 0);
        assertEquals(300, image.getMeasuredHeight());
    }

    @Test
    public void progressViewsAnimateToTheirTargetAndCallBackAtTheEnd() {
        CircleProgressView circle = new CircleProgressView(activity);
        WebTaskProgressView bar = new WebTaskProgressView(activity);
        root.addView(circle, 100, 100);
        root.addView(bar);
        // Counts completion callbacks: index 0 for the circle and index 1 for the bar.
        int[] completed = new int[2];
        circle.setCompleRunnable(() -> completed[0]++);
        bar.setCompleRunnable(() -> completed[1]++);
        circle.setProgressWithAnim(50);
        bar.setProgressWithAnim(100);
        // Twenty seconds of looper time lets both animations run to their end.
        idle(20_000);
        // The circle animated only to 50 has not called back, and its second arc sweeps 50% of
        // 360, which is 180 degrees; the bar, animated to 100, called back once.
        assertEquals(0, completed[0]);
        assertEquals(180f, draw(circle).sweeps.get(1), 0.01f);
        assertEquals(1, completed[1]);
        circle.setProgressWithAnim(100);
        idle(20_000);
        // Reaching 100 fires the circle's callback exactly once and its second arc sweeps the full
        // 360 degrees.
        assertEquals(1, completed[0]);
        assertEquals(360f, draw(circle).sweeps.get(1), 0.01f);
    }

    @Test
    public void countdownRingDrawsItsShareAndPausesItsAnimatorWhileHidden() {
        CountdownRingView ring = new CountdownRingView(activity);
        root.addView(ring, 100, 100);
        ring.setProgress(0.25f);
        // A share of 0.25 is drawn as a first arc of 0.25 * 360 = 90 degrees; at a share of 1,
        // draw records no arc at all.
        assertEquals(90f, draw(ring).sweeps.get(0), 0.01f);
        ring.setProgress(1);
        assertTrue(draw(ring).sweeps.isEmpty());
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(10_000);
        ring.setAnimator(animator);
        animator.start();
        // Hiding the window pauses the running animator it was given, and showing it again resumes
        // that animator.
        ring.dispatchWindowVisibilityChanged(View.GONE);
        assertTrue(animator.isPaused());
        ring.dispatchWindowVisibilityChanged(View.VISIBLE);
        assertFalse(animator.isPaused());
    }

    @Test
    public void shakeViewFitsItselfAndHidesAfterFiveSeconds() {
        // The root is passed so that the layout's params are inflated, but the view is not
        // attached until addView below.
        ShakeView shake = (ShakeView) LayoutInflater.from(activity).inflate(R.layout.scenesdk_shake_view, root, false);
        // its lottie asset's name is a hidden string: the load fails
        ((LottieAnimationView) shake.findViewById(R.id.lottie_anim_view)).setFailureListener(error -> { });
        // At 135 by 130 dp, after 100 ms of looper time the view has scaled itself to about half
        // size and is still visible.
        root.addView(shake, PxUtils.dip2px(135), PxUtils.dip2px(130));
        idle(100);
        assertEquals(0.5f, shake.getScaleX(), 0.02f);
        assertEquals(View.VISIBLE, shake.getVisibility());
        // Five more seconds later, the view has set itself to GONE.
        idle(5_000);
        assertEquals(View.GONE, shake.getVisibility());
    }

    @Test
    public void splashViewMovesIntoTheNextActivitysCornerWindowAndLeavesOnClose() {
        View splashView = new View(activity);
        root.addView(splashView);
        // Runs the already-posted work from attaching splashView before the click-eye manager is
        // set up with it.
        idle(0);
        // The int array given to the splash ad sets the corner window's size in dp, 90 wide and
        // 160 high, as the checks below confirm.
        clickEye.setup(new CSJSplashAd(new int[]{90, 160}), splashView, root);
        clickEye.setReady(true);
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        new SplashClickEyeActivityHelper(next).checkAndInitSplashClickEye();
        // After one second on the next activity, splashView sits in a FrameLayout window that is a
        // child of next's content view, and the manager no longer holds the ad.
        idle(1000);
        ViewGroup content = next.findViewById(android.R.id.content);
        FrameLayout window = (FrameLayout) splashView.getParent();
        assertSame(content, window.getParent());
        assertEquals(ViewUtils.dp2px(next, 90), window.getLayoutParams().width);
        assertEquals(ViewUtils.dp2px(next, 160), window.getLayoutParams().height);
        assertNull(clickEye.getAd());
        ArrayList<View> close = new ArrayList<>();
        // The close control is found by its content description "close"; clicking it takes the
        // window out of the content view.
        content.findViewsWithText(close, "close", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        close.get(0).performClick();
        assertNull(window.getParent());
        // The manager is a singleton, so its ready flag is cleared to keep it from reaching later
        // tests.
        clickEye.setReady(false);
    }
}
