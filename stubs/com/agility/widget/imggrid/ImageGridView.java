// Stands in for the com.agility library (absent from every registry), written from the app's callers.
package com.agility.widget.imggrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Holds the app's image loader, which ImagePreviewActivity uses to show images.
 */
public final class ImageGridView {
    private static ImageLoader sImageLoader;

    private ImageGridView() {
    }

    public static void setImageLoader(ImageLoader loader) {
        sImageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return sImageLoader;
    }

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }
}
