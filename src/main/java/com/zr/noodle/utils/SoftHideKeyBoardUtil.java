package com.zr.noodle.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Keeps the focused field above the soft keyboard.
 */
public class SoftHideKeyBoardUtil {
    public static void assistActivity(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
