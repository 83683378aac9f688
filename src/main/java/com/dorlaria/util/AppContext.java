package com.dorlaria.util;

import android.content.Context;

/**
 * 持有 Application 的 Context，在 Application.onCreate 中 attach
 */
public class AppContext {

    private static Context context;

    public static void attach(Context context) {
        AppContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
