/*
 * Banner loader that loads each item's advert image, cropped to fill, into a plain ImageView
 * created per page. Items must be Ads objects, since displayImage casts them.
 */
package com.zr.noodle.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoaderInterface;
import com.zr.noodle.bean.Ads;

/**
 * Banner loader: each banner page is an advert's image.
 */
public class BannerImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtils.loadImage(imageView, ((Ads) path).getAdvImg());
    }

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
