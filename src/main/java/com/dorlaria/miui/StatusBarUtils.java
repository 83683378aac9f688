/*
 * Sets the status bar background colour and switches its icons between dark and light on Android
 * versions that support each feature. On older versions both calls do nothing.
 */
package com.dorlaria.miui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与文字深浅
 */
public class StatusBarUtils {

    /**
     * dark 为 true 时状态栏文字和图标为深色
     */
    public static void setStatusBarMode(Activity activity, boolean dark) {
        setDarkMode(activity, dark);
    }

    public static void setDarkMode(Activity activity, boolean dark) {
        // The light-status-bar flag exists only from API 23 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // Only that one bit is set or cleared, so the other system UI flags already on the
            // decor view are kept.
            flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The window draws its own status bar colour only when this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
