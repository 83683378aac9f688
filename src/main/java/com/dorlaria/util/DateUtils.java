/*
 * Formats epoch milliseconds with the given pattern in the default locale, using a new
 * SimpleDateFormat per call because that class is not thread-safe.
 */
package com.dorlaria.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils {

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
