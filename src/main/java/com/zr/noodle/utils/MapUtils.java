/*
 * Opens a geo: URI with the coordinates as both the centre and the query, labelled by the encoded
 * name, for example geo:1,2?q=1,2(Shop). With no map app installed, a short toast is shown
 * instead.
 */
package com.zr.noodle.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Navigation to a place in an outside map app.
 */
public class MapUtils {
    public static void startOuterGuide(Activity activity, String lat, String lng, String name) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(name) + ")"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.INSTANCE.showShortToast(activity, "请先安装地图应用");
        }
    }
}
