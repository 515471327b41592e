/*
 * Adds a path getter to lottie's Content, so a fill can read the shape it draws.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.animation.content.Content;

/** A content that contributes a path for a fill to draw (lottie keeps its own such type package-private). */
public interface PathContent extends Content {
    Path getPath();
}
