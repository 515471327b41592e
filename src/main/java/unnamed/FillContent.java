package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills, with one paint, every path content that follows it in its shape group.
 */
public class FillContent implements DrawingContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
  private final Path path = new Path();
  private final Paint paint = new LPaint(Paint.ANTI_ALIAS_FLAG);
  private final List<PathContent> contents = new ArrayList<>();

  private final com.airbnb.lottie.model.layer.o0O00O0o layer;
  private final String name;
  private final boolean hidden;
  private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
  private final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
  @Nullable private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilter;
  private final LottieDrawable drawable;

  public FillContent(LottieDrawable lottieDrawable, com.airbnb.lottie.model.layer.o0O00O0o layer,
                     com.airbnb.lottie.model.content.o00oOoOO fillProperty) {
    this.layer = layer;
    name = fillProperty.oooOooOO();
    hidden = fillProperty.oo0O0Ooo();
    this.drawable = lottieDrawable;

    // Color and opacity are set up together or not at all. If either property is missing, both
    // animations stay null and no listener or fill type is set.
    if (fillProperty.ooO0Oo0o() == null || fillProperty.o0OoO00O() == null) {
      colorAnimation = null;
      opacityAnimation = null;
      return;
    }

    path.setFillType(fillProperty.O00000());

    colorAnimation = fillProperty.ooO0Oo0o().createAnimation();
    // Listening here makes every color change invalidate the drawable through onValueChanged.
    colorAnimation.addUpdateListener(this);
    layer.oooOOO00(colorAnimation);

    opacityAnimation = fillProperty.o0OoO00O().createAnimation();
    opacityAnimation.addUpdateListener(this);
    layer.oooOOO00(opacityAnimation);
  }

  /**
   * A null callback for the color filter removes it, and a non-null one replaces it with a new
   * animation on each call. Other properties are ignored.
   */
  @Override public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    if (property == com.airbnb.lottie.o0oo0.o0O00O0o) {
      colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == com.airbnb.lottie.o0oo0.oooOooOO) {
      opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == com.airbnb.lottie.o0oo0.ooOoOOoo) {
      if (callback == null) {
        colorFilter = null;
      } else {
        colorFilter = new ValueCallbackKeyframeAnimation<>(callback);
        colorFilter.addUpdateListener(this);
        layer.oooOOO00(colorFilter);
      }
    }
  }

  @Override
  public String getName() {
    return name;
  }

  @Override public void onValueChanged() {
    drawable.invalidateSelf();
  }

  @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    // The shared path is rebuilt from all collected contents, so getBounds and draw each overwrite
    // it.
    path.reset();
    for (int i = 0; i < contents.size(); i++) {
      path.addPath(contents.get(i).getPath(), parentMatrix);
    }
    path.computeBounds(outBounds, false);
    // Add padding to account for rounding errors.
    outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
  }

  @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // A hidden fill draws nothing, but getBounds still reports its area.
    if (hidden) {
      return;
    }
    com.airbnb.lottie.O00000.o0O00O0o("FillContent#draw");

    // The cast requires the color animation to be a ColorKeyframe; any other type throws
    // ClassCastException.
    paint.setColor(((ColorKeyframe) colorAnimation).getIntValue());

    // Opacity is on a 0–100 scale. For example, parentAlpha 255 and opacity 50 give 255 × 0.5 =
    // 127.5, which truncates to 127.
    int alpha = (int)((parentAlpha / 255f * opacityAnimation.getValue() / 100f) * 255);
    // The clamp keeps alpha within 0–255 even when opacity falls outside 0–100.
    paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));

    if (colorFilter != null) {
      paint.setColorFilter(colorFilter.getValue());
    }

    path.reset();
    for (int i = 0; i < contents.size(); i++) {
      path.addPath(contents.get(i).getPath(), parentMatrix);
    }

    canvas.drawPath(path, paint);

    com.airbnb.lottie.O00000.ooO0Oo0o("FillContent#draw");
  }

  /**
   * Only path contents listed after this fill are collected; earlier and non-path contents are
   * skipped. Each call appends without clearing.
   */
  @Override public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    for (int i = 0; i < contentsAfter.size(); i++) {
      Content content = contentsAfter.get(i);
      if (content instanceof PathContent) {
        contents.add((PathContent) content);
      }
    }
  }

  @Override
  public void resolveKeyPath(
      com.airbnb.lottie.model.oooOooOO keyPath, int depth, List<com.airbnb.lottie.model.oooOooOO> accumulator,
      com.airbnb.lottie.model.oooOooOO currentPartialKeyPath) {
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }
}
