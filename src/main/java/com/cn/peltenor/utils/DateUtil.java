/*
 * Formats dates with fixed patterns and computes whole-minute differences between two millisecond
 * times. A new SimpleDateFormat is made on every call, since that class is not safe to share
 * between threads.
 */
package com.cn.peltenor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 文件描述：日期格式化工具类
 */
public class DateUtil {

    public static String dateToString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    public static String dateToStringNoS(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    public static String dateToStringNowTime(Date date) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }

    public static String dateToStringNoyearHaveS(long time) {
        return new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    //两个时间相差的分钟数（不足一分钟舍去）
    public static long differMinuter(long start, long end) {
        // Integer division truncates toward zero: 90 000 ms gives 1, and -90 000 ms gives -1.
        return (end - start) / (60 * 1000);
    }

    //两个时间相差的分钟数（不足一分钟按一分钟算）
    public static long differMinuterFinal(long start, long end) {
        // Adding 59 999 before dividing rounds up: 61 000 ms gives 2, 60 000 gives 1, 0 gives 0.
        return (end - start + 60 * 1000 - 1) / (60 * 1000);
    }
}
