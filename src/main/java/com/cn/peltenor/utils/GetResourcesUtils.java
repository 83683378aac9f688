/*
 * Looks up string resources through the application instance, so callers need no Context.
 */
package com.cn.peltenor.utils;

import com.cn.peltenor.common.MyApp;

/**
 * 文件描述：获取到资源字符串的工具类
 */
public class GetResourcesUtils {

    public static String getResourcesString(int resId) {
        return MyApp.getInstance().getResources().getString(resId);
    }
}
