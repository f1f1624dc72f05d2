/*
 * Stand-in for Baidu map SDK's SDKInitializer (SDK not served here): keeps the privacy consent and the
 * application context that map resources are loaded with.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreed;
    private static Context context;

    public static void setAgreePrivacy(Context ctx, boolean agree) {
        agreed = agree;
    }

    public static void initialize(Context ctx) {
        if (!agreed) {
            throw new IllegalStateException("please agree to the privacy policy before SDKInitializer.initialize");
        }
        context = ctx.getApplicationContext();
    }

    /** The map needs it: like the real SDK, maps and marker images fail before initialize. */
    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("you have not supplied the global app context info from SDKInitializer.initialize(Context)");
        }
        return context;
    }
}
