package com.zr.noodle.business.third.core.shareparam;

import android.graphics.Bitmap;

/**
 * A share picture: a bitmap, or a web address to download it from.
 */
public class ShareImage {
    private Bitmap bitmap;
    private String netImageUrl;

    public ShareImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public ShareImage(String netImageUrl) {
        this.netImageUrl = netImageUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getNetImageUrl() {
        return netImageUrl;
    }
}
