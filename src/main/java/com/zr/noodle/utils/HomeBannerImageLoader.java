/*
 * Banner loader that draws rounded images with GlideRoundTransform. It skips loading when the
 * view's context is an AppCompatActivity that is already destroyed, and shows default_photo when
 * the formatted path is empty.
 */
package com.zr.noodle.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoaderInterface;
import com.zr.noodle.R;

public class HomeBannerImageLoader implements ImageLoaderInterface {


    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // The path is normalized through ImageUtils.formatImg before the emptiness check below.
        String pathImg = ImageUtils.formatImg(path.toString());
        if (null != imageView.getContext()) {
            if (imageView.getContext() instanceof AppCompatActivity) { //防止加载时，activity已回收的情况
                // Activity.isDestroyed exists only from API 17, so on older devices the destroyed
                // check is skipped and loading goes ahead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (((AppCompatActivity) imageView.getContext()).isDestroyed()) {
                        return;
                    }
                }
            }
            RequestOptions options = new RequestOptions()
                    .transform(new GlideRoundTransform(4))
                    .placeholder(R.drawable.default_photo)
                    .error(R.drawable.default_photo);

            // An empty path sets the default drawable directly, with no Glide request and no
            // rounding.
            if (!TextUtils.isEmpty(pathImg)) {
                Glide.with(imageView.getContext()).load(pathImg).apply(options).into((ImageView) imageView);
            } else {
                ((ImageView) imageView).setImageResource(R.drawable.default_photo);
            }
        }
    }

    @Override
    public View createImageView(Context context) {
        return null;
    }
}
