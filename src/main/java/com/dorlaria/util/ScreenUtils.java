/*
 * Reads the screen width and converts dp to pixels, both from the Context's display metrics.
 */
package com.dorlaria.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static DisplayInfo getDisplayInfo(Context context) {
        return new DisplayInfo(context.getResources().getDisplayMetrics());
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 +
        // 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class DisplayInfo {
        private final int screenWidth;

        DisplayInfo(DisplayMetrics metrics) {
            // The width is captured once, so a later rotation is not reflected in this object.
            screenWidth = metrics.widthPixels;
        }

        public int getScreenWidth() {
            return screenWidth;
        }
    }
}
