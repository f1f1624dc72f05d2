package com.zr.noodle.utils;

import android.content.Context;
import android.content.Intent;

import com.zr.noodle.activity.AdActivity;
import com.zr.noodle.bean.Ads;

/**
 * Screens opened from shared places.
 */
public class IntentUtils {
    /**
     * Opens an advert's detail from a banner.
     */
    public static void navToAd(Context context, Ads ads) {
        Intent intent = new Intent(context, AdActivity.class);
        intent.putExtra("TITLE", ads.getAdvTitle());
        intent.putExtra("ID", ads.getAdvId());
        intent.putExtra("TYPE", ads.getAdvType());
        context.startActivity(intent);
    }
}
