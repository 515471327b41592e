/*
 * Lazily created singleton that holds the splash ad through a soft reference, the splash view to
 * shrink, and the size and position of the floating click eye. setup records the ad, the view and
 * the container size and computes the click-eye size; setReady marks availability.
 * attachToContainer and attachClickEyeView then scale and move the view toward a bottom corner
 * and, when the animation ends, re-host it inside a fixed-size FrameLayout wrapper placed with
 * translations. reset clears the ad and view but leaves the sizes and the ready flag unchanged.
 */
package com.xm.ark.adcore.ad.utils;

import android.animation.Animator;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.xm.ark.adcore.core.AdCoreHelper;
import com.xmiles.step_xmiles.StringDecoder;

import java.lang.ref.SoftReference;

public class SplashClickEyeManager {

    private static final String tag = StringDecoder.decode("");

    /**
     * 点击眼显示时：动画时长
     */
    private int animDuration;

    /**
     * 点击眼的高度
     */
    private int clickEyeHeight;

    /**
     * 点击眼显示时：点击眼的距离底部高度（单位px）
     */
    private int bottomMargin;

    /**
     * 点击眼位置：0-左边，1-右边
     */
    private int alignment = 1;

    /**
     * Filled by setup with the target view's on-screen coordinates.
     */
    private int[] location = new int[2];
    /**
     * 开屏是否有广告
     */
    private boolean ready = false;
    /**
     * Soft reference, so getAd returns null once the ad is collected or after reset.
     */
    private SoftReference<CSJSplashAd> adRef;
    /**
     * Container size captured in setup; attachClickEyeView falls back to it while its container
     * has width or height 0.
     */
    private int screenWidth;
    private int screenHeight;

    private int clickEyeWidth;

    /**
     * 点击眼展示时：距离屏幕左/右的距离（单位px）
     */
    private int sideMargin;

    private View targetView;

    private static volatile SplashClickEyeManager instance;

    /**
     * Margins are converted from dp with the application context; animDuration is in milliseconds
     * because it goes to setDuration.
     */
    private SplashClickEyeManager() {
        Application context = AdCoreHelper.getApplication();
        sideMargin = ViewUtils.dp2px(context, 16);
        bottomMargin = ViewUtils.dp2px(context, 100);
        alignment = 1;
        animDuration = 300;
    }

    /**
     * Screen size is read into locals; the screenWidth/screenHeight fields are not changed here.
     * Example of the fallback: on a 1080x2340 screen the short side is 1080, width is round(324.0)
     * = 324 and height is round(324*16/9f) = 576.
     */
    private void computeClickEyeSize(Context context) {
        int screenWidth = ViewUtils.getScreenWidth(context);
        int screenHeight = ViewUtils.getScreenHeight(context);
        int size = Math.min(screenWidth, screenHeight);
        if (adRef != null && adRef.get() != null &&
                adRef.get().getSplashClickEyeSizeToDp() != null) {
            clickEyeWidth = ViewUtils.dp2px(context, adRef.get().getSplashClickEyeSizeToDp()[0]);
            clickEyeHeight = ViewUtils.dp2px(context, adRef.get().getSplashClickEyeSizeToDp()[1]);
        } else {
            // 没有广告尺寸时，默认取屏幕短边的 0.3 作为 ClickEye 的宽度，高宽比 16:9
            clickEyeWidth = Math.round(size * 0.3f);
            clickEyeHeight = Math.round(clickEyeWidth * 16 / 9f);
        }
    }

    /**
     * Double-checked locking on the volatile field; the first call needs
     * AdCoreHelper.getApplication() to be available for the constructor.
     */
    public static SplashClickEyeManager getInstance() {
        if (instance == null) {
            synchronized (SplashClickEyeManager.class) {
                if (instance == null) {
                    instance = new SplashClickEyeManager();
                }
            }
        }
        return instance;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public CSJSplashAd getAd() {
        if (adRef != null) {
            return adRef.get();
        }
        return null;
    }

    public interface AnimationCallback {

        void onStart(int duration);

        void onEnd();
    }

    /**
     * Returns the wrapper at once, before it holds anything; the view is moved into it only when
     * the animation ends. The view must already be measured, since its width and height are
     * divisors below.
     */
    public ViewGroup attachClickEyeView(final View view, final ViewGroup container,
                                        final AnimationCallback callback) {

        if (view == null || container == null) {
            return null;
        }

        final int[] targetLocation = new int[2];
        view.getLocationOnScreen(targetLocation);

        final Context context = container.getContext();

        final int viewWidth = view.getWidth();
        final int viewHeight = view.getHeight();

        // 容器尚未测量时，使用记录的宽高
        int containerWidth = container.getWidth();
        int containerHeight = container.getHeight();
        int currentWidth = (containerWidth == 0 ? screenWidth : containerWidth);
        int currentHeight = (containerHeight == 0 ? screenHeight : containerHeight);

        // Maps the full view onto the click-eye size, e.g. a 1080x2340 view to 324x576 gives
        // scaleX 0.3 and scaleY about 0.246.
        float scaleX = (clickEyeWidth * 1.0f) / viewWidth;
        float scaleY = (clickEyeHeight * 1.0f) / viewHeight;

        final float containerLeftX;
        final float containerTopY;

        // alignment 0 puts the click eye at sideMargin from the left; any other value puts it at
        // the right, e.g. 1080 - 48 - 324 = 708 with a 48 px margin.
        if (alignment == 0) {
            containerLeftX = sideMargin;
        } else {
            containerLeftX = currentWidth - sideMargin - this.clickEyeWidth;
        }

        // E.g. 2340 - 300 - 576 = 1464 with a 300 px bottom margin.
        containerTopY = currentHeight - bottomMargin - clickEyeHeight;

        // Re-parenting at the view's own size lets the animation run in the container's
        // coordinates.
        ViewUtils.removeFromParent(view);
        container.addView(view, new FrameLayout.LayoutParams(viewWidth, viewHeight));

        // 动画结束后承载点击眼的容器
        final FrameLayout wrapper = new FrameLayout(context);


        // A top-left pivot makes the x/y targets the scaled view's top-left corner.
        view.setPivotX(0);
        view.setPivotY(0);
        view.animate()
                .scaleX(scaleX)
                .scaleY(scaleY)
                .x(containerLeftX)
                .y(containerTopY)
                .setInterpolator(new OvershootInterpolator(0))
                .setDuration(animDuration)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (callback != null) {
                            callback.onStart(animDuration);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 缩放完成，放到指定位置中

                        // 将点击眼放到动画之后指定的位置中，需要重新排版，需要进行以下处理：
                        // 将 click eye 从原有 parent 中移出
                        ViewUtils.removeFromParent(view);
                        // 重置放大缩小的比例
                        view.setScaleX(1f);
                        // Undoing the scale and offset lets the view fill the wrapper at normal
                        // size instead of keeping the animated transform.
                        view.setScaleY(1f);
                        // 重置移动的距离
                        view.setX(0);
                        view.setY(0);

                        int[] containerCoord = new int[2];
                        container.getLocationOnScreen(containerCoord);
                        // Offset is the animation's target corner, minus the container's screen
                        // origin, plus the view's screen position recorded at the start of this
                        // call.
                        final float containerDiffX = containerLeftX - containerCoord[0] + targetLocation[0];
                        final float containerDiffY = containerTopY - containerCoord[1] + targetLocation[1];
                        // 添加点击眼时设置匹配父容器
                        wrapper.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                        // 添加到最终容器中
                        FrameLayout.LayoutParams wrapperLayoutParams =
                                new FrameLayout.LayoutParams(SplashClickEyeManager.this.clickEyeWidth, clickEyeHeight);
                        // The wrapper has the exact click-eye size; the translations below set its
                        // position within the container.
                        container.addView(wrapper, wrapperLayoutParams);

                        wrapper.setTranslationX(containerDiffX);
                        wrapper.setTranslationY(containerDiffY);

                        // onEnd is called only after the wrapper is attached and positioned.
                        if (callback != null) {
                            callback.onEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

        return wrapper;
    }

    /**
     * Returns null when the container is null or no target view has been set by setup, or after
     * reset cleared it.
     */
    public ViewGroup attachToContainer(ViewGroup container, AnimationCallback callback) {
        if (container == null) {
            return null;
        }

        if (targetView == null) {
            return null;
        }

        return attachClickEyeView(targetView, container, callback);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Sizes, margins and the ready flag keep their values.
     */
    public void reset() {
        this.adRef = null;
        this.targetView = null;
    }

    /**
     * targetView and container must be non-null and the container measured, or the recorded sizes
     * are 0; adRef is set before computeClickEyeSize so the ad's own click-eye size takes
     * priority.
     */
    public void setup(CSJSplashAd ad, View targetView, View container) {
        this.adRef = new SoftReference<>(ad);
        this.targetView =  targetView;

        // 记录点击眼视图的原始位置
        this.targetView.getLocationOnScreen(location);

        screenWidth = container.getWidth();
        screenHeight = container.getHeight();

        computeClickEyeSize(AdCoreHelper.getApplication());
    }
}
