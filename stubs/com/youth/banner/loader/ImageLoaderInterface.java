/*
 * Stand-in for the Banner library's ImageLoaderInterface (com.youth.banner, not served by any
 * registry here): makes a page view (null means a plain ImageView) and draws an image into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
