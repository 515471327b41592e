/*
 * Decides whether a view, or the view under a touch point inside a view tree, can still scroll
 * vertically. canScrollDown and canScrollUp use canScrollVertically on Ice Cream Sandwich and
 * later, and check list positions or scrollY on older releases. dispatchTouch and dispatchTouchUp
 * walk down the tree along the visible child that contains the point. isPointInChild moves the
 * point into each child's coordinates, and the point is moved back after the recursive call. The
 * walk ends at the first view that can still scroll, or at a child tagged "fixed".
 */
package unnamed;

import android.graphics.PointF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

public class ScrollUtils {

    /**
     * Tests direction 1, meaning content can still move toward its end. On old releases an
     * AbsListView counts as scrollable only when it has children and its last child is not fully
     * shown; any other view relies on a negative scrollY.
     */
    public static boolean canScrollDown(@NonNull View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                ViewGroup group = (ViewGroup) view;
                AbsListView listView = (AbsListView) view;
                int childCount = group.getChildCount();
                if (childCount > 0 && (listView.getLastVisiblePosition() < childCount - 1 || group.getChildAt(childCount - 1).getBottom() > view.getPaddingBottom())) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return view.getScrollY() < 0;
            }
        } else {
            return view.canScrollVertically(1);
        }
    }

    /**
     * Returns false when a visible view on the touch path can still scroll down, or when the
     * touched child is tagged "fixed". Otherwise it returns true when force is set, or else
     * whether the deepest view reached can scroll up.
     */
    public static boolean dispatchTouch(@NonNull View view, PointF touchPoint, boolean force) {
        if (canScrollDown(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        } else if (view instanceof ViewGroup && touchPoint != null && !ViewUtils.isScrollableView(view)) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            PointF offset = new PointF();

            // Children are tried in index order and only the first child containing the point is
            // followed.
            for (int i = 0; i < childCount; ++i) {
                View child = group.getChildAt(i);
                if (isPointInChild(group, child, touchPoint.x, touchPoint.y, offset)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }

                    // touchPoint is changed in place and then restored, so the caller keeps its
                    // own coordinates after the recursion.
                    touchPoint.offset(offset.x, offset.y);
                    boolean result = dispatchTouch(child, touchPoint, force);
                    touchPoint.offset(-offset.x, -offset.y);
                    return result;
                }
            }

            if (force) {
                return true;
            } else {
                return canScrollUp(view);
            }
        } else if (force) {
            return true;
        } else {
            return canScrollUp(view);
        }
    }

    /**
     * The child must be visible, and the point is taken in the parent's coordinates. For example,
     * with parent scrollX 0, child left 100 and x 130, the local x is 30. That is inside a child
     * 50 wide, and the offset x becomes -100.
     */
    public static boolean isPointInChild(@NonNull View parent, @NonNull View child, float x, float y, PointF outOffset) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            float[] point = new float[]{x, y};
            point[0] += parent.getScrollX() - child.getLeft();
            point[1] += parent.getScrollY() - child.getTop();
            boolean inside;
            inside = point[0] >= 0.0F && point[1] >= 0.0F && point[0] < child.getWidth() && point[1] < child.getHeight();
            if (inside && outOffset != null) {
                // The offset is local minus parent coordinates, so adding it to a parent point
                // gives child coordinates.
                outOffset.set(point[0] - x, point[1] - y);
            }

            return inside;
        }
    }

    /**
     * Mirrors dispatchTouch for the upward direction without a force flag. It returns false when a
     * view on the path can scroll up or the touched child is "fixed", and true otherwise.
     */
    public static boolean dispatchTouchUp(@NonNull View view, PointF touchPoint) {
        if (canScrollUp(view) && view.getVisibility() == View.VISIBLE) {
            return false;
        } else if (view instanceof ViewGroup && touchPoint != null) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();

            PointF offset;
            // Counts down from the last child, so later-drawn children are tried first.
            for (offset = new PointF(); childCount > 0; --childCount) {
                View child = group.getChildAt(childCount - 1);
                if (isPointInChild(group, child, touchPoint.x, touchPoint.y, offset)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }

                    touchPoint.offset(offset.x, offset.y);
                    boolean canScroll = dispatchTouchUp(child, touchPoint);
                    touchPoint.offset(-offset.x, -offset.y);
                    return canScroll;
                }
            }

            return true;
        } else {
            return true;
        }
    }

    /**
     * Tests direction -1, meaning content is scrolled away from its start. On old releases a list
     * counts when its first visible position is past 0 or its first child's top sits above the top
     * padding.
     */
    public static boolean canScrollUp(@NonNull View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            boolean result = true;
            if (view instanceof AbsListView) {
                ViewGroup group = (ViewGroup) view;
                AbsListView listView = (AbsListView) view;
                // result is always true here, so the expression is true exactly when the list has
                // children and one of the two position checks holds.
                return group.getChildCount() > 0 && (listView.getFirstVisiblePosition() > 0 || group.getChildAt(0).getTop() < view.getPaddingTop()) ? result : false;
            } else {
                return view.getScrollY() > 0;
            }
        } else {
            return view.canScrollVertically(-1);
        }
    }
}
