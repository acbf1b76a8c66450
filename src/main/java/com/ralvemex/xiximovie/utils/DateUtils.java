/*
 * Formats values given in seconds. formatDate treats the value as a moment in the device's zone,
 * while formatTime treats it as a duration by fixing the zone to GMT.
 */
package com.ralvemex.xiximovie.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间格式化
 */
public class DateUtils {

    /**
     * 默认的日期格式
     */
    public static final String datePattern = "yyyy-MM-dd HH:mm";

    public static String getDatePattern() {
        return datePattern;
    }

    /**
     * 时间戳（秒）按 pattern 格式化
     */
    public static String formatDate(long time, String pattern) {
        // The value is multiplied by 1000 because Date takes milliseconds.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time * 1000));
    }

    /**
     * 把时长（秒）按 pattern 格式化，如 61 秒按 "mm:ss" 得 "01:01"
     */
    public static String formatTime(long seconds, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // 时长不受时区影响
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(seconds * 1000));
    }
}
