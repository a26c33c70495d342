/*
 * Formats a duration in seconds as a clock-style string, choosing the hour form only when needed.
 */
package com.video.newqu.util;

import java.util.Locale;

/**
 * 时间格式
 */
public class DateUtil {

    private static final String TAG = DateUtil.class.getSimpleName();

    /**
     * 秒数显示为 分:秒，满一小时为 时:分:秒；如 65 为 "01:05"，3725 为 "1:02:05"
     */
    public static String getTimeLengthString(long seconds) {
        // Negative input is clamped, so -5 gives "00:00", while 3600 gives "1:00:00". Locale.US
        // keeps the digits ASCII.
        if (seconds < 0) {
            seconds = 0;
        }
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
