/*
 * Fakes a medium weight by drawing the text's fill plus a 0.8 px stroke on the TextView's own
 * paint, which also affects any later text it draws, then redraws the view.
 */
package com.xm.ark.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * TextView 样式
 */
public class TextViewUtils {

    /**
     * 中粗字体：描边加粗
     */
    public static void setTextMedium(TextView textView) {
        Paint paint = textView.getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.8f);
        textView.invalidate();
    }
}
