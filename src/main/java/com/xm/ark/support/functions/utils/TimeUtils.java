/*
 * Time helpers working in milliseconds: zero-padding numbers, turning a past timestamp into
 * relative or date text, and formatting a countdown as three padded fields.
 */
package com.xm.ark.support.functions.utils;

import com.xmiles.step_xmiles.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {
    /**
     * 一分钟
     */
    public static final long ONE_MIN = 60 * 1000L;
    /**
     * 一小时
     */
    public static final long ONE_HOUR = 60 * ONE_MIN;
    /**
     * 一天
     */
    public static final long ONE_DAY = 24 * ONE_HOUR;

    /**
     * Values below 10, negatives included, go through the decoded format pattern, while others use
     * plain decimal text.
     */
    public static String addZeroSymbol(int val){
        String time;
        if (val < 10){
            time = String.format(StringDecoder.decode(""), val);
        } else {
            time = Integer.toString(val);
        }
        return time;
    }

    /**
     * Elapsed time falls into minute, hour or day buckets by truncating division. For example,
     * 5,400,000 ms ago gives 90 minutes, which is under a day and so reports 1 hour. From one day
     * on, the timestamp itself is formatted as a date in the default locale.
     */
    public static String distanceTime(long time){
        long distance = System.currentTimeMillis() - time;
        if (distance < ONE_MIN){
            return  StringDecoder.decode("");
        } else if (distance < ONE_HOUR){
            int val = (int)(distance / 1000 / 60);
            return String.format(StringDecoder.decode(""), val);
        } else if (distance < ONE_DAY){
            int val = (int)(distance / 1000 / 60 / 60);
            return String.format(StringDecoder.decode(""), val);
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringDecoder.decode(""));
        return simpleDateFormat.format(time);
    }

    public static String getRemainTimeText(long restMills){
        if (restMills <= 0){
            return StringDecoder.decode("");
        }
        // Example: 3,725,000 ms gives hour 1, min 2 and second 5. Hours are not wrapped at 24.
        int hour = (int) (restMills / ONE_HOUR);
        int min = (int) ((restMills % ONE_HOUR) / ONE_MIN);
        int second = (int) ((restMills % ONE_MIN) / (1000));
        return String.format(Locale.CHINA, StringDecoder.decode(""), addZeroSymbol(hour), addZeroSymbol(min), addZeroSymbol(second));
    }
}
