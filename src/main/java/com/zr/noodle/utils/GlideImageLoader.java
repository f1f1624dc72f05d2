/*
 * One Glide-based loader serves the image-grid, image-picker and banner loader interfaces. Paths
 * that start with "http" are loaded as URLs and other paths as local files. The grid and banner
 * string paths first go through formatImg, which prefixes a fixed image host to any path lacking
 * "http".
 */
package com.zr.noodle.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.agility.widget.imggrid.ImageGridView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;
import com.youth.banner.loader.ImageLoaderInterface;
import com.zr.noodle.R;

import java.io.File;

public class GlideImageLoader implements
        ImageGridView.ImageLoader,
        ImageLoader,
        ImageLoaderInterface<View> {


    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        // Null or relative paths are turned into a full URL on the fixed image host before
        // loading.
        String tempUrl = formatImg(url);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default_color)
                .error(R.drawable.ic_default_color);
        Glide.with(context).load(tempUrl).apply(options).into(imageView);
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Any path not starting with "http" is read from local storage as a File; the width and
        // height arguments are ignored.
        if (path.startsWith("http")) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_default_color)
                    .error(R.drawable.ic_default_color);
            Glide.with(activity).load(path).apply(options).into(imageView);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_default_color)
                    .error(R.drawable.ic_default_color);
            Glide.with(activity).load(new File(path)).apply(options).into(imageView);
        }
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        // Behaves the same as displayImage, using the same placeholder and error drawable.
        if (path.startsWith("http")) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_default_color)
                    .error(R.drawable.ic_default_color);
            Glide.with(activity).load(path).apply(options).into(imageView);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_default_color)
                    .error(R.drawable.ic_default_color);
            Glide.with(activity).load(new File(path)).apply(options).into(imageView);
        }
    }

    @Override
    public void clearMemoryCache() {
    }

    @Override
    public View createImageView(Context context) {
        return null;
    }

    /**
     * banner
     */
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // An Integer is treated as a drawable resource id and loaded without the placeholder
        // options.
        if (path instanceof Integer) {
            Glide.with(context).load((Integer) path).into((ImageView) imageView);
        } else {
            // Other objects are turned into a string and given the host prefix; the view is cast
            // to ImageView, so another view type throws ClassCastException.
            String path2 = formatImg(path.toString());
            Glide.with(context).load(path2).into((ImageView) imageView);
        }
    }

    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }

    private static String formatImg(String path) {
        // Null becomes empty, so the result is the bare host string.
        if (TextUtils.isEmpty(path)) {
            path = "";
        }
        // The match is on "http" anywhere in the string, so "https" URLs also pass unchanged;
        // "/a.jpg" gets the host placed in front.
        if (!path.contains("http")) {
            path = "http://images.example" + path;
        }
        return path;
    }


}
