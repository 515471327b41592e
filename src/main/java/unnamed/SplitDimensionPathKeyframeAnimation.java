package unnamed;

import android.graphics.PointF;

import java.util.Collections;

/**
 * Joins two separate float animations into one point; it has no keyframes of its own.
 */
public class SplitDimensionPathKeyframeAnimation extends BaseKeyframeAnimation<PointF, PointF> {
  private final PointF value = new PointF();
  private final BaseKeyframeAnimation<Float, Float> xAnimation;
  private final BaseKeyframeAnimation<Float, Float> yAnimation;

  public SplitDimensionPathKeyframeAnimation(
      BaseKeyframeAnimation<Float, Float> xAnimation, BaseKeyframeAnimation<Float, Float> yAnimation) {
    super(Collections.<Keyframe<PointF>>emptyList());
    this.xAnimation = xAnimation;
    this.yAnimation = yAnimation;
    // Fills the point from both child animations at construction, so getValue holds real numbers
    // before the first progress update.
    setProgress(getProgress());
  }

  @Override public PointF getValue() {
    return getValueInternal(null, 0);
  }

  @Override public void setProgress(float progress) {
    xAnimation.setProgress(progress);
    yAnimation.setProgress(progress);
    // The same PointF is changed in place, so callers holding it see later updates.
    value.set(xAnimation.getValue(), yAnimation.getValue());
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
  }

  /**
   * The keyframe arguments are ignored.
   */
  @Override PointF getValueInternal(Keyframe<PointF> keyframe, float keyframeProgress) {
    return value;
  }
}
