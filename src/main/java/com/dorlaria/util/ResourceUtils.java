/*
 * Thin wrappers that read colours and strings, with optional formatting, from resources through
 * the given Context.
 */
package com.dorlaria.util;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

/**
 * 资源读取工具
 */
public class ResourceUtils {

    public static int getColor(Context context, @ColorRes int resId) {
        // ContextCompat uses the themed getColor on API 23 and above and the older call below it.
        return ContextCompat.getColor(context, resId);
    }

    public static String getString(Context context, @StringRes int resId) {
        return context.getString(resId);
    }

    public static String getResString(Context context, @StringRes int resId) {
        return context.getResources().getString(resId);
    }

    public static String getFormattedString(Context context, @StringRes int resId, Object... args) {
        // The args fill the format placeholders in the string resource, as String.format would.
        return context.getString(resId, args);
    }
}
