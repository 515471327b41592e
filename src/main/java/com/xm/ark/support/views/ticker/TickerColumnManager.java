/*
 * Callers set the character list, then call setText for each new text, setAnimationProgress on
 * each frame and onAnimationEnd at the end; the width and draw methods read the same column state.
 * Each inner Column keeps its own roll and shares the metrics and character list.
 */
package com.xm.ark.support.views.ticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/**
 * The ticker's text as columns, right-aligned, one character each. On a new text each column rolls from the character
 * it shows to its new one through the character list (or straight to it when either is not in the list), driven by
 * the animation progress from 0 to 1; columns left empty go at the animation's end.
 */
class TickerColumnManager {
    private final List<Column> columns = new ArrayList<>();
    private final TickerDrawMetrics metrics;
    private String characterList = "";

    TickerColumnManager(TickerDrawMetrics metrics) {
        this.metrics = metrics;
    }

    /**
     * Kept as a String for indexOf lookups; set it before setText, since with an empty list every
     * change jumps straight to its character.
     */
    void setCharacterList(char[] list) {
        characterList = new String(list);
    }

    boolean isSameText(char[] text) {
        StringBuilder target = new StringBuilder();
        for (Column column : columns) {
            // Columns that are emptying out are skipped, so during a shrink from 1234 to 56 this
            // compares 56.
            if (column.target != TickerUtils.EMPTY_CHAR) {
                target.append(column.target);
            }
        }
        return target.toString().equals(new String(text));
    }

    void setText(char[] text) {
        while (columns.size() < text.length) {
            columns.add(0, new Column());
        }
        // Example: four columns and the text 56 give pad 2, so the first two columns target
        // EMPTY_CHAR and the last two get 5 and 6.
        int pad = columns.size() - text.length;
        for (int i = 0; i < columns.size(); i++) {
            columns.get(i).setTarget(i < pad ? TickerUtils.EMPTY_CHAR : text[i - pad]);
        }
    }

    void setAnimationProgress(float progress) {
        for (Column column : columns) {
            column.progress = progress;
        }
    }

    void onAnimationEnd() {
        // Walking backward lets remove(i) drop columns without skipping the next one.
        for (int i = columns.size() - 1; i >= 0; i--) {
            Column column = columns.get(i);
            // Retargeting from the shown character and then setting progress 1 leaves each column
            // resting on its target; after a finished roll, path shrinks to that single character.
            column.setTarget(column.target);
            column.progress = 1;
            if (column.target == TickerUtils.EMPTY_CHAR) {
                columns.remove(i);
            }
        }
    }

    float getCurrentWidth() {
        float width = 0;
        for (Column column : columns) {
            width += column.currentWidth();
        }
        return width;
    }

    float getMinimumRequiredWidth() {
        float width = 0;
        for (Column column : columns) {
            // Each column's widest point during the roll, since currentWidth moves linearly
            // between these two widths.
            width += Math.max(metrics.getCharWidth(column.path[0]), metrics.getCharWidth(column.target));
        }
        return width;
    }

    /** Draws the columns side by side from the canvas origin, on the baseline. */
    void draw(Canvas canvas, Paint paint) {
        draw(canvas, paint, 0, 0, null);
    }

    /** Draws each column on its own background, padded by offsetX and offsetY, with 2 * offsetX between them. */
    void draw(Canvas canvas, Paint paint, int offsetX, int offsetY, Drawable background) {
        canvas.save();
        for (Column column : columns) {
            float width = column.currentWidth();
            if (background != null && width > 0) {
                // Bounds run from the font's top to its bottom around the baseline at y 0, widened
                // by the offsets.
                background.setBounds(-offsetX, (int) -metrics.getCharBaseline() - offsetY, (int) width + offsetX,
                        (int) (metrics.getCharHeight() - metrics.getCharBaseline()) + offsetY);
                background.draw(canvas);
            }
            column.draw(canvas, paint);
            canvas.translate(width + 2 * offsetX, 0);
        }
        canvas.restore();
    }

    private class Column {
        /** The characters the roll passes, from the shown one to the target. */
        char[] path = {TickerUtils.EMPTY_CHAR};
        /**
         * A new column starts empty and at rest, drawing nothing at width 0.
         */
        char target = TickerUtils.EMPTY_CHAR;
        float progress = 1;

        void setTarget(char next) {
            // Starting from the character nearest the current position lets a retarget in mid-roll
            // continue from what is on screen.
            char shown = path[Math.round(position())];
            int from = characterList.indexOf(shown);
            int to = characterList.indexOf(next);
            // A character outside the list jumps: a two-step path from shown to next, or one step
            // when they are equal.
            if (from < 0 || to < 0) {
                path = shown == next ? new char[]{next} : new char[]{shown, next};
            } else {
                // Example in the US list, where 3 sits at index 4 and 7 at index 8: 3 to 7 gives
                // the path 3,4,5,6,7, and 7 to 3 runs the same steps backward.
                path = new char[Math.abs(to - from) + 1];
                for (int i = 0; i < path.length; i++) {
                    path[i] = characterList.charAt(from + (to > from ? i : -i));
                }
            }
            target = next;
            progress = 0;
        }

        float position() {
            // Example: a five-character path at progress 0.5 is at position 2.
            return progress * (path.length - 1);
        }

        float currentWidth() {
            float start = metrics.getCharWidth(path[0]);
            // Example: from empty to 1, the width grows from 0 to the width of 1.
            return start + (metrics.getCharWidth(target) - start) * progress;
        }

        /** The character at the roll's position, and the next one below it rising into place. */
        void draw(Canvas canvas, Paint paint) {
            int index = (int) position();
            // Example: position 2.25 draws path[2] a quarter height up and path[3] three quarters
            // below, rising in.
            float offset = (position() - index) * metrics.getCharHeight();
            drawChar(canvas, paint, path[index], -offset);
            if (index + 1 < path.length) {
                drawChar(canvas, paint, path[index + 1], metrics.getCharHeight() - offset);
            }
        }

        private void drawChar(Canvas canvas, Paint paint, char c, float y) {
            if (c != TickerUtils.EMPTY_CHAR) {
                canvas.drawText(String.valueOf(c), 0, y, paint);
            }
        }
    }
}
