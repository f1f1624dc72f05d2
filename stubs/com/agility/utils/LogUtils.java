// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
