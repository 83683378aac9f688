/*
 * Reads and writes booleans and strings in the private "config" preferences file, and clears the
 * login-related keys there. Each call looks the file up again from the given Context, so this
 * class keeps no state of its own.
 */
package com.cn.peltenor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 文件描述：SharedPreferences 存取工具类
 */
public class SpUtils {

    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but the new value is visible to the next read at
        // once.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    //退出登录：清除登录状态
    public static void logOff(Context context) {
        // All four removals go through one editor, so they are committed together.
        sp(context).edit().remove("islogin").remove("token").remove("userid").remove("jumpflag").apply();
    }
}
