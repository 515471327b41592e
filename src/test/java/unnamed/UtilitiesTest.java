/*
 * Robolectric tests of the app's helpers, one subject per test method. Each test builds its object
 * on the test's Application and drives it directly. It then reads the outcome back through
 * Robolectric shadows (receivers, alarms, toasts, log lines), through layout and Lottie drawing,
 * or through the object's own getters. Several subjects are singletons or hold static switches
 * (AccessibilityServiceManager, FontScaleAdapter, ApkDownloader, AppLogger, FileDownloadLogger),
 * so each test sets the state it relies on before it asserts.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeFill;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;
import com.danikula.videocache.SourceInfo;
import com.quavafen.stepaward.business.drawable.DrawableOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okio.Okio;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    /**
     * The Application Robolectric sets up for the running test; every subject here is built on it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void alarmSchedulerRegistersItsReceiverButSetsNoAlarmWithoutItsHiddenServiceName() {
        AlarmScheduler scheduler = new AlarmScheduler(app, "step.alarm");
        // The constructor alone registers a receiver for the action it is given, before any
        // schedule call.
        assertTrue(shadowOf(app).hasReceiverForIntent(new Intent("step.alarm")));
        // With a null callback and 10, 10, the call throws rather than scheduling anything.
        assertThrows(IllegalArgumentException.class, () -> scheduler.schedule(1, 10, 10, false, null));
        // AlarmScheduler.java:26 names the alarm service with a hidden string, so nothing is set.
        scheduler.schedule(1, 1000, 0, false, id -> { });
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }

    @Test
    public void apkDownloaderTellsTheUserWhenTheDownloadCannotStart() throws Exception {
        // downloadAsync returns at once, and its outcome shows up later as a toast on the main
        // looper; the last argument, true, is not checked here.
        ApkDownloader.getInstance(app).downloadAsync("Game", "https://example.com/game.apk", "com.game", true);
        // ApkDownloader.java:50 names the download service with a hidden string, so enqueue fails.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        // The toast's text is the name passed first to downloadAsync.
        assertEquals("Game", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fontScaleSnapsTheSystemScaleToItsStepOrForcesOne() {
        Resources res = app.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1.2f;
        // The resources must carry 1.2 before applyScale reads it; applyScale hands it back
        // lowered to 1.15.
        res.updateConfiguration(config, res.getDisplayMetrics());
        FontScaleAdapter adapter = FontScaleAdapter.getInstance();
        assertEquals(1.15f, adapter.applyScale(res).getConfiguration().fontScale, 0.001f);
        // applyDefaultScale ignores the system value and gives exactly 1, while applyFontScale
        // passes a given 1.3 through unchanged.
        assertEquals(1f, adapter.applyDefaultScale(res).getConfiguration().fontScale, 0f);
        assertEquals(1.3f, adapter.applyFontScale(res, 1.3f).getConfiguration().fontScale, 0f);
    }

    /**
     * The smallest concrete AccessibilityService that Robolectric.setupService can build; its
     * callbacks are empty because the test feeds events to the manager itself.
     */
    public static class TestService extends AccessibilityService {
        @Override public void onAccessibilityEvent(AccessibilityEvent event) { }

        @Override public void onInterrupt() { }
    }

    @Test
    public void accessibilityManagerHoldsTheServiceFansEventsOutAndStopsIt() {
        AccessibilityService service = Robolectric.setupService(TestService.class);
        // A process-wide instance: the service is handed to it and marked connected by hand, since
        // nothing binds the service in this test.
        AccessibilityServiceManager manager = AccessibilityServiceManager.getInstance();
        manager.setService(service);
        manager.markConnected();
        List<AccessibilityEvent> heard = new ArrayList<>();
        manager.setEventListener((s, e) -> heard.add(e));
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        // While connected, an event reaches the listener as the very same object.
        manager.onAccessibilityEvent(service, event);
        assertEquals(Collections.singletonList(event), heard);
        // stop answers true when it had a service, and it clears both the connection flag and the
        // service.
        assertTrue(manager.stop());
        assertFalse(manager.isConnected() || manager.getService() != null);
        // After stop the listener stays set but hears nothing, and a second stop answers false.
        manager.onAccessibilityEvent(service, event);
        assertEquals(1, heard.size());
        assertFalse(manager.stop());
    }

    @Test
    public void scrollUtilsTellsRefreshAndLoadMoreUnderTheTouchThroughChildren() {
        FrameLayout root = new FrameLayout(app);
        ScrollView list = new ScrollView(app);
        View tall = new View(app);
        tall.setMinimumHeight(300);
        list.addView(tall);
        root.addView(list, new FrameLayout.LayoutParams(100, 100));
        View plain = new View(app);
        FrameLayout.LayoutParams below = new FrameLayout.LayoutParams(100, 100);
        below.topMargin = 100;
        root.addView(plain, below);
        // Measure and layout give the views real bounds; without them no child would lie under a
        // touch point. The root is 100x200: the ScrollView fills 0..100 and holds a 300-high
        // child, and the plain view fills 100..200.
        root.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 100, 200);
        PointF inList = new PointF(50, 50);
        // At scroll 0 the list under (50, 50) is at its top, so dispatchTouchUp is true and
        // dispatchTouch with false is false.
        assertTrue(ScrollUtils.dispatchTouchUp(root, inList));
        assertFalse(ScrollUtils.dispatchTouch(root, inList, false));
        // 300 minus the 100 visible gives 200, the farthest scroll, so the list is now at its
        // bottom and the two answers swap.
        list.scrollTo(0, 200);
        assertFalse(ScrollUtils.dispatchTouchUp(root, inList));
        assertTrue(ScrollUtils.dispatchTouch(root, inList, false));
        // (50, 150) hits the plain view, which cannot scroll, so dispatchTouchUp is true; tagging
        // that view "fixed" turns the answer to false.
        assertTrue(ScrollUtils.dispatchTouchUp(root, new PointF(50, 150)));
        plain.setTag("fixed");
        assertFalse(ScrollUtils.dispatchTouchUp(root, new PointF(50, 150)));
    }

    @Test
    public void drawableFactoryMakesRoundedFilledAndOutlinedDrawables() {
        GradientDrawable filled = DrawableFactory.createRoundedBackground(8, Color.RED, true, 3);
        // One radius fills all eight entries, an x and a y for each of the four corners.
        assertArrayEquals(new float[]{8, 8, 8, 8, 8, 8, 8, 8}, filled.getCornerRadii(), 0f);
        assertEquals(Color.RED, filled.getColor().getDefaultColor());
        GradientDrawable outlined = DrawableFactory.createRoundedBackground(8, Color.RED, false, 3);
        // With false the fill is transparent; the last argument, 3, is not checked by this test.
        assertEquals(Color.TRANSPARENT, outlined.getColor().getDefaultColor());
    }

    @Test
    public void loggersWriteAtTheirLevelsOnlyWhenEnabled() {
        AppLogger.setDebugEnabled(false);
        // Dropped, as debug is off; info on the next line is logged all the same, so only debug
        // obeys the switch.
        AppLogger.debug("hidden %d", 1);
        AppLogger.info("shown %d", 2);
        AppLogger.setDebugEnabled(true);
        AppLogger.debug("now %s", "seen");
        AppLogger.logThrowable(new IllegalStateException("boom"));
        // All AppLogger lines go under the tag "ImageLoader" with their arguments formatted in:
        // "shown %d" with 2 gives "shown 2".
        List<ShadowLog.LogItem> uil = ShadowLog.getLogsForTag("ImageLoader");
        assertEquals(3, uil.size());
        assertEquals(Log.INFO + " shown 2", uil.get(0).type + " " + uil.get(0).msg);
        assertEquals(Log.DEBUG + " now seen", uil.get(1).type + " " + uil.get(1).msg);
        assertEquals("", uil.get(2).msg); // the throwable's format is a hidden (empty) string

        // The debug switch here is a public static field, not a setter.
        FileDownloadLogger.debugEnabled = false;
        FileDownloadLogger.debug(this, "quiet");
        // warn is logged with the switch off while debug is not, so this tag holds only "slow 3".
        FileDownloadLogger.warn(this, "slow %d", 3);
        FileDownloadLogger.debugEnabled = true;
        FileDownloadLogger.verbose(String.class, "loud");
        // The tag is "FileDownloader." plus the simple name of the caller's class: this gives
        // UtilitiesTest, and String.class gives String.
        List<ShadowLog.LogItem> fd = ShadowLog.getLogsForTag("FileDownloader.UtilitiesTest");
        assertEquals(1, fd.size());
        assertEquals("slow 3", fd.get(0).msg);
        assertEquals(Log.VERBOSE, ShadowLog.getLogsForTag("FileDownloader.String").get(0).type);
    }

    @Test
    public void cacheFactoryGivesTheDiskCacheOrTheOneThatKeepsNothing() {
        // create gives a cache that keeps nothing: get after put is still null.
        Cache empty = CacheFactory.create();
        empty.put("u", new SourceInfo("u", 10, "video/mp4"));
        assertNull(empty.get("u"));
        Cache disk = CacheFactory.createWithContext(app);
        disk.put("u", new SourceInfo("u", 10, "video/mp4"));
        // A second put for the same URL replaces the first, so the length read back is 20, not 10.
        disk.put("u", new SourceInfo("u", 20, "video/mp4"));
        assertEquals(20, disk.get("u").length);
        assertEquals("video/mp4", disk.get("u").mime);
        assertNull(disk.get("other"));
    }

    @Test
    public void fillContentFillsItsPathsWithColourAndOpacity() {
        // The smallest composition that yields a layer: 20x20, 30 frames, and one null layer (ty
        // 3) named "L". resolveKeyPath finds that layer below as the BaseLayer FillContent needs.
        LottieComposition composition = LottieCompositionFactory.fromJsonStringSync("{\"v\":\"5.5.7\",\"fr\":30,\"ip\":0,"
                + "\"op\":30,\"w\":20,\"h\":20,\"layers\":[{\"ty\":3,\"nm\":\"L\",\"ind\":1,\"ip\":0,\"op\":30,\"st\":0,\"ks\":{}}]}", null).getValue();
        LottieDrawable drawable = new LottieDrawable();
        drawable.setComposition(composition);
        BaseLayer layer = (BaseLayer) drawable.resolveKeyPath(new KeyPath("L")).get(0).getResolvedElement();
        // Red at opacity 50, so the first draw at parent alpha 255 uses alpha 127 (half of 255,
        // rounded down).
        ShapeFill fill = new ShapeFill("Fill", true, Path.FillType.WINDING,
                new AnimatableColorValue(Collections.singletonList(new Keyframe<>(Color.RED))),
                new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(50))), false);
        FillContent content = new FillContent(drawable, layer, fill);
        Path square = new Path();
        square.addRect(0, 0, 10, 10, Path.Direction.CW);
        // FillContent takes its paths from the contents after it, here one 10x10 square.
        content.setContents(Collections.emptyList(), Collections.singletonList(new PathContent() {
            @Override public Path getPath() { return square; }

            @Override public String getName() { return "square"; }

            @Override public void setContents(List<Content> before, List<Content> after) { }
        }));
        List<String> drawn = new ArrayList<>();
        // Instead of painting, records each drawn path as its colour without the alpha byte, its
        // alpha and its bounds.
        Canvas canvas = new Canvas() {
            @Override public void drawPath(Path path, Paint paint) {
                RectF bounds = new RectF();
                path.computeBounds(bounds, false);
                drawn.add(Integer.toHexString(paint.getColor() & 0xffffff) + "/" + paint.getAlpha() + " " + bounds.toShortString());
            }
        };
        content.draw(canvas, new Matrix(), 255);
        // The callback lifts opacity to 100, so the next draw keeps the parent alpha of 128 whole.
        content.addValueCallback(LottieProperty.OPACITY, new LottieValueCallback<>(100));
        content.draw(canvas, new Matrix(), 128);
        assertEquals("[ff0000/127 [0.0,0.0][10.0,10.0], ff0000/128 [0.0,0.0][10.0,10.0]]", drawn.toString());
    }

    @Test
    public void trimPathParserReadsATrimPathFromLottieJson() throws Exception {
        // m 2 reads as INDIVIDUALLY, s, e and o as one fixed keyframe each, and hd as hidden.
        JsonReader reader = JsonReader.of(Okio.buffer(Okio.source(new ByteArrayInputStream(("{\"ty\":\"tm\",\"s\":{\"a\":0,\"k\":10},"
                + "\"e\":{\"a\":0,\"k\":90},\"o\":{\"a\":0,\"k\":5},\"m\":2,\"ix\":3,\"nm\":\"Trim\",\"hd\":true}").getBytes()))));
        // The parser starts inside the object, so the caller opens it first.
        reader.beginObject();
        ShapeTrimPath trim = TrimPathParser.parse(reader, new LottieComposition());
        assertEquals("Trim", trim.getName());
        assertEquals(ShapeTrimPath.Type.INDIVIDUALLY, trim.getType());
        assertEquals(10f, trim.getStart().getKeyframes().get(0).startValue, 0f);
        assertEquals(90f, trim.getEnd().getKeyframes().get(0).startValue, 0f);
        assertEquals(5f, trim.getOffset().getKeyframes().get(0).startValue, 0f);
        assertTrue(trim.isHidden());
    }

    @Test
    public void drawableOptionsKeepItsDefaultsAndSetOnlyTheMaxWidth() {
        // Only the max width is set; the other getters keep their defaults of -1, -1f and null.
        DrawableOptions options = new DrawableOptions.Builder().setMaxWidth(320).build();
        assertEquals(320, options.getMaxWidth());
        assertEquals(-1, options.getOverrideWidth());
        assertEquals(-1f, options.getSizeMultiplier(), 0f);
        assertNull(options.getTransformation());
    }
}
