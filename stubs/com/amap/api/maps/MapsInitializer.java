/*
 * Stand-in for AMap's MapsInitializer: the registry's newest 3dmap (8.0.0) predates the privacy
 * calls that MainActivity makes. It keeps what the user was shown and agreed to.
 */
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = privacyShown && isAgree;
    }
}
