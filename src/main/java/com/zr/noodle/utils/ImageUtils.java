/*
 * Loads images into ImageViews with Glide, using one drawable as both placeholder and error image.
 * Remote paths go through formatImg first, and local paths are loaded as Files.
 */
package com.zr.noodle.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zr.noodle.R;

import java.io.File;

/**
 * Loads the server's images, and local files, into image views.
 */
public class ImageUtils {

    /**
     * A relative path is on the image host.
     */
    public static String formatImg(String path) {
        // A null or empty path becomes "", so the result is just the host prefix.
        if (TextUtils.isEmpty(path)) {
            path = "";
        }
        // A path containing "http" anywhere is treated as absolute and left unchanged. Any other
        // path gets the host prefix put in front, so "/a.jpg" becomes the host followed by
        // "/a.jpg".
        if (!path.contains("http")) {
            path = "http://images.example" + path;
        }
        return path;
    }

    public static void loadImage(ImageView imageView, String url) {
        load(imageView, formatImg(url), R.drawable.ic_default_color);
    }

    public static void loadHeadImage(ImageView imageView, String url) {
        load(imageView, formatImg(url), R.drawable.default_photo);
    }

    public static void laodDiliverymanHead(ImageView imageView, String url) {
        loadHeadImage(imageView, url);
    }

    public static void laodFactoryHead(ImageView imageView, String url) {
        loadHeadImage(imageView, url);
    }

    public static void loadLocalImage(ImageView imageView, String path) {
        load(imageView, new File(path), R.drawable.ic_default_color);
    }

    private static void load(ImageView imageView, Object model, int placeholder) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder);
        Glide.with(imageView.getContext()).load(model).apply(options).into(imageView);
    }
}
