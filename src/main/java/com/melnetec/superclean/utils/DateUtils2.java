/*
 * Formats a Date or epoch milliseconds with a pattern chosen by the caller, in the device's
 * default locale. The millisecond overloads wrap the value in a Date, and formatDate only
 * forwards.
 */
package com.melnetec.superclean.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils2 {

    /** 精确到天 */
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";

    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat is built on every call because that class is not thread-safe and
        // must not be shared across threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String format(long millis, String pattern) {
        return format(new Date(millis), pattern);
    }

    public static String formatDate(long millis, String pattern) {
        return format(millis, pattern);
    }
}
