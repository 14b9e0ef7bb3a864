/*
 * Converts between date strings and epoch milliseconds with SimpleDateFormat in the default locale
 * and time zone, and picks a short label for list times by comparing calendar days with the
 * current time. A new formatter is built on each call, so no formatter is shared between calls or
 * threads.
 */
package com.peldavik.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 按 pattern 把日期字符串转成毫秒，例如 ("2018-09-20 10:05:00", "yyyy-MM-dd HH:mm:ss")
     */
    public static long dateToTimeMillis(String date, String pattern) throws ParseException {
        // Throws ParseException when the start of date doesn't match pattern.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
    }

    /**
     * 按 pattern 把毫秒转成日期字符串
     */
    public static String timeMillisToDate(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * 消息列表里的时间：今天显示 "HH:mm"，昨天显示 "昨天"，今年显示 "MM-dd"，更早显示 "yyyy-MM-dd"。
     */
    public static String format(long timeMillis) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timeMillis);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls across the year, so on 1 January yesterday is 31 December of the
        // previous year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(date, today)) {
            return timeMillisToDate(timeMillis, "HH:mm");
        } else if (isSameDay(date, yesterday)) {
            return "昨天";
        } else if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return timeMillisToDate(timeMillis, "MM-dd");
        }
        return timeMillisToDate(timeMillis, "yyyy-MM-dd");
    }

    /**
     * Compares year and day of year rather than a 24-hour window: 23:59 yesterday and 00:01 today
     * count as different days.
     */
    private static boolean isSameDay(Calendar c1, Calendar c2) {
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
