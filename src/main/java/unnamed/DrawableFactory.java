/*
 * Builds a rounded-rectangle GradientDrawable with one radius on every corner, either filled with
 * a colour or left transparent with a border in that colour.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class DrawableFactory {

    public static GradientDrawable createRoundedBackground(int radius, int color, boolean isBackground, int width) {
        // Eight values are needed because corner radii are given as x/y pairs for each of the four
        // corners.
        float[] corners = {radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable button = new GradientDrawable();
        button.setCornerRadii(corners);
        // Example: with isBackground false and width 2 the result is a transparent shape with a
        // 2-pixel border in color. With true it is a solid fill with stroke width 0.
        int backgroundColor = isBackground ? color : Color.TRANSPARENT;
        button.setColor(backgroundColor);
        int strokeWidth = isBackground ? 0 : width;
        button.setStroke(strokeWidth, color);
        return button;
    }
}
