/*
 * Shows toasts centred on screen using the application context. Each call builds a new Toast and
 * stores it in the static field, replacing the earlier reference.
 */
package com.cn.peltenor.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.cn.peltenor.common.MyApp;

/**
 * 文件描述：吐司封装类
 */
public class ToastUtils {
    private static Toast toast;

    public static void showLong(String info){
        toast = Toast.makeText(MyApp.getInstance(), info, Toast.LENGTH_LONG);
        // Gravity.CENTER with zero offsets places the toast at the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showShort(String info){
        toast = Toast.makeText(MyApp.getInstance(), info, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
