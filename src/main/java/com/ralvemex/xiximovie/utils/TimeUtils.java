/*
 * Handles day-level dates in the local zone. getDayIndex parses the leading yyyy-MM-dd into a
 * running day number, and formatDate prints a millisecond time as yyyy-MM-dd.
 */
package com.ralvemex.xiximovie.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 排期日期工具：日期按 yyyy-MM-dd 处理，取本地时区。
 */
public class TimeUtils {

    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    /**
     * 日期的天序号：从 1969-12-28（周日）起算的天数，相邻日期差 1，序号 % 7 即星期（0 为周日）。
     * 只读开头的 yyyy-MM-dd，后面的内容（如 " 星期六"）忽略。
     */
    public static int getDayIndex(String date) {
        try {
            long time = new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).parse(date).getTime();
            long localTime = time + TimeZone.getDefault().getOffset(time);
            // Adding the zone offset turns local midnight into a whole number of days. The +4
            // moves day 0 from the epoch day, a Thursday, back to a Sunday, so three days after
            // the epoch gives 7, and 7 % 7 is 0.
            return (int) (localTime / DAY_MILLIS + 4);
        } catch (ParseException e) {
            throw new IllegalArgumentException("日期格式不是 yyyy-MM-dd: " + date, e);
        }
    }

    /**
     * 毫秒时间戳转成 yyyy-MM-dd
     */
    public static String formatDate(long millis) {
        return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(new Date(millis));
    }
}
