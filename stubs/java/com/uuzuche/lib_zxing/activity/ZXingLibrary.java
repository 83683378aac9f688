// Stand-in for lib_zxing (camera scanner, not served here): keeps the display density it is given.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    private static float density;

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        density = context.getResources().getDisplayMetrics().density;
    }
}
