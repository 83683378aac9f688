/*
 * Shows short toasts from text or string resources using the application Context, so AppContext
 * must be attached before any call. The last two methods show fixed library messages.
 */
package com.dorlaria.util;

import android.support.annotation.StringRes;
import android.widget.Toast;

import com.dorlaria.mylibrary.R;

/**
 * Toast 工具，通过 AppContext 的 Context 显示
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(@StringRes int resId) {
        show(AppContext.getContext().getString(resId));
    }

    public static void showCodeSent() {
        show(R.string.toast_code_sent);
    }

    public static void showNetworkError() {
        show(R.string.toast_network_error);
    }
}
