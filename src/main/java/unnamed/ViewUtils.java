/*
 * Classifies a view as scrolling by its type alone, never by its content or size.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.ScrollingView;

public class ViewUtils {

    /** Whether the view scrolls its own content, so a touch is not passed on to its children. */
    public static boolean isScrollableView(View view) {
        // RecyclerView and NestedScrollView match through the ScrollingView and
        // NestedScrollingChild interfaces; a view that can scroll but has none of these types
        // returns false.
        return view instanceof AbsListView || view instanceof ScrollView || view instanceof ScrollingView
                || view instanceof WebView || view instanceof NestedScrollingChild;
    }
}
