// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Unit conversions and screen size from the device's display metrics, rounded to whole px.
 */
public final class SizeUtils {
    private SizeUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (pxValue / metrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
