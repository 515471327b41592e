/*
 * Caches per-character text widths measured with one Paint and keeps the font's line height and
 * baseline offset; the ticker's columns read all three to size, place and roll characters.
 */
package com.xm.ark.support.views.ticker;

import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

/** The sizes of the ticker's characters with its paint; {@link #invalidate()} after the paint changes. */
class TickerDrawMetrics {
    private final Paint paint;
    private final Map<Character, Float> charWidths = new HashMap<>();
    private float charHeight;
    private float charBaseline;

    TickerDrawMetrics(Paint paint) {
        this.paint = paint;
        invalidate();
    }

    void invalidate() {
        charWidths.clear();
        Paint.FontMetrics fm = paint.getFontMetrics();
        charHeight = fm.bottom - fm.top;
        // top is negative, so baseline is the distance from a line's top to its baseline, and
        // height spans top to bottom.
        charBaseline = -fm.top;
    }

    float getCharWidth(char c) {
        // The empty character is never measured and always has width 0.
        if (c == TickerUtils.EMPTY_CHAR) {
            return 0;
        }
        Float width = charWidths.get(c);
        if (width == null) {
            width = paint.measureText(String.valueOf(c));
            charWidths.put(c, width);
        }
        return width;
    }

    float getCharHeight() {
        return charHeight;
    }

    float getCharBaseline() {
        return charBaseline;
    }
}
