/*
 * Starts the dialer intent that the base library builds from the number, using the context given
 * at construction.
 */
package com.zr.noodle.utils;

import android.content.Context;

/**
 * Opens the dialer with a number.
 */
public class CallUtils {
    private final Context mContext;

    public CallUtils(Context context) {
        mContext = context;
    }

    public void toDial(String phone) {
        mContext.startActivity(com.agility.utils.IntentUtils.getDialIntent(phone));
    }
}
