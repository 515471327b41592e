package com.xm.ark.utils;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.xm.ark.support.functions.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void convertsDpAndPxWithTheSystemDensity() {
        float density = Resources.getSystem().getDisplayMetrics().density;
        assertEquals(Math.round(24.2f * density), PxUtils.dip2px(24.2f));
        assertEquals(24, PxUtils.px2dip(PxUtils.dip2px(24)));
    }

    @Test
    public void keepsTwoDigitValues() {
        assertEquals("12", TimeUtils.addZeroSymbol(12));
    }
}
