/*
 * Fills the combined outline of the path contents that follow it in a Lottie shape group, using an
 * animated color and opacity and an optional color filter. The constructor registers the color and
 * opacity animations with the layer and listens for their changes, which invalidate the drawable
 * so that draw runs again. setContents collects the PathContent items that come after it, and
 * getBounds and draw then rebuild one Path from them under the parent matrix on every call.
 * addValueCallback lets runtime callbacks override the color, the opacity or the color filter.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.L;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.animation.LPaint;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.content.DrawingContent;
import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.ShapeFill;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.ArrayList;
import java.util.List;

public class FillContent implements DrawingContent, BaseKeyframeAnimation.AnimationListener, KeyPathElementContent {
  /**
   * Scratch path that is reset and refilled on every getBounds and draw call instead of being
   * allocated per frame.
   */
  private final Path path = new Path();
  private final Paint paint = new LPaint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Filled only by setContents, so draw and getBounds build an empty path until it has run.
   */
  private final List<PathContent> contents = new ArrayList<>();

  private final BaseLayer layer;
  private final String name;
  private final boolean hidden;
  private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
  private final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
  @Nullable private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilter;
  private final LottieDrawable drawable;

  public FillContent(LottieDrawable lottieDrawable, BaseLayer layer,
                     ShapeFill fillProperty) {
    this.layer = layer;
    name = fillProperty.getName();
    hidden = fillProperty.isHidden();
    this.drawable = lottieDrawable;

    // When color or opacity is missing, both animations stay null and no fill type or listeners
    // are set up.
    if (fillProperty.getColor() == null || fillProperty.getOpacity() == null) {
      colorAnimation = null;
      opacityAnimation = null;
      return;
    }

    // The fill type from the shape model decides how overlapping subpaths are filled.
    path.setFillType(fillProperty.getFillType());

    colorAnimation = fillProperty.getColor().createAnimation();
    colorAnimation.addUpdateListener(this);
    // Adding the animation to the layer lets the layer advance its progress together with the
    // layer's own animations.
    layer.addAnimation(colorAnimation);

    opacityAnimation = fillProperty.getOpacity().createAnimation();
    opacityAnimation.addUpdateListener(this);
    layer.addAnimation(opacityAnimation);
  }

  @Override public <T> void addValueCallback(T property, @Nullable LottieValueCallback<T> callback) {
    if (property == LottieProperty.COLOR) {
      colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == LottieProperty.OPACITY) {
      opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
    } else if (property == LottieProperty.COLOR_FILTER) {
      // The old filter animation is detached from the layer first, so the layer stops updating a
      // replaced animation.
      if (colorFilter != null) {
        layer.removeAnimation(colorFilter);
      }
      // A null callback removes the color filter animation.
      if (callback == null) {
        colorFilter = null;
      } else {
        colorFilter = new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback);
        colorFilter.addUpdateListener(this);
        layer.addAnimation(colorFilter);
      }
    }
  }

  @Override
  public String getName() {
    return name;
  }

  /**
   * Any change in color, opacity or filter invalidates the drawable, which schedules a redraw.
   */
  @Override public void onValueChanged() {
    drawable.invalidateSelf();
  }

  @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    path.reset();
    for (int i = 0; i < contents.size(); i++) {
      path.addPath(contents.get(i).getPath(), parentMatrix);
    }
    // With exact set to false, the bounds come from the control points and can be slightly larger
    // than the drawn curve.
    path.computeBounds(outBounds, false);
    // Add padding to account for rounding errors.
    outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
  }

  @Override public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // A hidden fill returns before the profiling section starts, so nothing is drawn or timed.
    if (hidden) {
      return;
    }
    L.beginSection("FillContent#draw");

    // The cast requires the color animation to be a ColorKeyframeAnimation; any other type throws
    // ClassCastException.
    paint.setColor(((ColorKeyframeAnimation) colorAnimation).getIntValue());

    // Opacity is a 0-100 percentage that is scaled by the 0-255 parent alpha. For example,
    // parentAlpha 255 and opacity 50 give (1.0 * 50 / 100) * 255 = 127.5, which truncates to 127.
    int alpha = (int)((parentAlpha / 255f * opacityAnimation.getValue() / 100f) * 255);
    // Clamping keeps the alpha within 0..255 even when opacity lies outside 0-100.
    paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));

    if (colorFilter != null) {
      paint.setColorFilter(colorFilter.getValue());
    }

    path.reset();
    for (int i = 0; i < contents.size(); i++) {
      path.addPath(contents.get(i).getPath(), parentMatrix);
    }

    canvas.drawPath(path, paint);

    L.endSection("FillContent#draw");
  }

  /**
   * Scans only contentsAfter and keeps only its PathContent entries. Items are appended, so a
   * second call adds them again.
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
      KeyPath keyPath, int depth, List<KeyPath> accumulator,
      KeyPath currentPartialKeyPath) {
    // Delegates matching of this content's name against the key path to MiscUtils, passing itself
    // as the content to match.
    MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
  }
}
