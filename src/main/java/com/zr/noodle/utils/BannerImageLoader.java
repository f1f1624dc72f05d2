package com.zr.noodle.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoaderInterface;

/**
 * Banner loader: each banner page is an image of the server's image host.
 */
public class BannerImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtils.loadImage(imageView, String.valueOf(path));
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
