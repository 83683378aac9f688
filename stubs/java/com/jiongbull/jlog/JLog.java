// Small working replacement for the JLog logging library (not served here): writes through android.util.Log.
package com.jiongbull.jlog;

import android.content.Context;
import android.util.Log;

public class JLog {

    private static final String DEFAULT_TAG = "JLog";
    private static boolean debug = true;

    public static Settings init(Context context) {
        return new Settings();
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, Throwable tr) {
        if (debug) {
            Log.e(tag, "", tr);
        }
    }

    public static void e(String tag, Throwable tr, String msg) {
        if (debug) {
            Log.e(tag, String.valueOf(msg), tr);
        }
    }

    public static class Settings {
        public Settings setDebug(boolean isDebug) {
            debug = isDebug;
            return this;
        }
    }
}
