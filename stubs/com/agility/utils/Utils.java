// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context, set once by init from Application.onCreate.
 */
public final class Utils {
    private static Context sContext;

    private Utils() {
    }

    public static void init(Application app) {
        sContext = app.getApplicationContext();
    }

    public static Context getContext() {
        if (sContext == null) throw new IllegalStateException("Utils.init(Application) was not called");
        return sContext;
    }
}
