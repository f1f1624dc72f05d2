/*
 * Holds sharing settings: an image cache directory, a default share image resource, per-platform
 * app ids in a SharePlatformConfig, an image downloader and a task executor. Instances come from
 * Builder, whose build fills in defaults before the private constructor copies the values, or are
 * rebuilt from a Parcel. Only the cache path, the default image and the platform config are
 * parcelled; the downloader and the executor are created again on reading.
 */
package com.zr.noodle.business.third.core;

import android.content.Context;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zr.noodle.R;
import com.zr.noodle.business.third.download.DefaultImageDownloader;
import com.zr.noodle.business.third.download.IImageDownloader;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 配置数据类
 */
public class BiliShareConfiguration implements Parcelable {

    private String mImageCachePath;
    private int mDefaultShareImage;
    private SharePlatformConfig mPlatformConfig;

    private IImageDownloader mImageDownloader;
    private Executor mTaskExecutor;

    /**
     * Copies Builder values that checkFields has already completed. Each instance gets its own new
     * cached thread pool.
     */
    private BiliShareConfiguration(Builder builder) {
        mImageCachePath = builder.mImageCachePath;
        mDefaultShareImage = builder.mDefaultShareImage;
        mImageDownloader = builder.mImageLoader;

        mTaskExecutor = Executors.newCachedThreadPool();
        mPlatformConfig = builder.mPlatformConfig;
    }

    /**
     * Falls back to the default directory when the stored path is empty, which can happen after
     * build if neither external directory was available. Because that lookup can still give null,
     * it is retried on each call.
     */
    public String getImageCachePath(Context context) {
        if (TextUtils.isEmpty(mImageCachePath)) {
            mImageCachePath = Builder.getDefaultImageCacheFile(context.getApplicationContext());
        }
        return mImageCachePath;
    }

    public int getDefaultShareImage() {
        return mDefaultShareImage;
    }

    public IImageDownloader getImageDownloader() {
        return mImageDownloader;
    }

    public Executor getTaskExecutor() {
        return mTaskExecutor;
    }

    public SharePlatformConfig getPlatformConfig() {
        return mPlatformConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these three values are written, so a custom downloader set on the Builder is not
        // parcelled.
        dest.writeString(this.mImageCachePath);
        dest.writeInt(this.mDefaultShareImage);
        dest.writeParcelable(this.mPlatformConfig, 0);
    }

    /**
     * Reads in writeToParcel's order, then creates a DefaultImageDownloader and a fresh cached
     * pool, so a parcelled copy always uses the default downloader.
     */
    protected BiliShareConfiguration(Parcel in) {
        this.mImageCachePath = in.readString();
        this.mDefaultShareImage = in.readInt();
        this.mPlatformConfig = in.readParcelable(SharePlatformConfig.class.getClassLoader());
        this.mImageDownloader = new DefaultImageDownloader();
        this.mTaskExecutor = Executors.newCachedThreadPool();
    }

    public static final Creator<BiliShareConfiguration> CREATOR = new Creator<BiliShareConfiguration>() {
        @Override
        public BiliShareConfiguration createFromParcel(Parcel source) {
            return new BiliShareConfiguration(source);
        }

        @Override
        public BiliShareConfiguration[] newArray(int size) {
            return new BiliShareConfiguration[size];
        }
    };

    public static class Builder {
        public static final String IMAGE_CACHE_FILE_NAME = "shareImage";

        private Context mContext;
        private String mImageCachePath;
        /**
         * -1 means no image was chosen; checkFields replaces it with the launcher icon.
         */
        private int mDefaultShareImage = -1;

        private IImageDownloader mImageLoader;
        /**
         * Created up front so qq and weixin can add entries at any point before build.
         */
        private SharePlatformConfig mPlatformConfig = new SharePlatformConfig();

        public Builder(Context context) {
            // Keeps only the application context, which checkFields uses to find the default cache
            // directory.
            mContext = context.getApplicationContext();
        }

        public Builder imageCachePath(String imageCachePath) {
            mImageCachePath = imageCachePath;
            return this;
        }

        public Builder defaultShareImage(int resId) {
            mDefaultShareImage = resId;
            return this;
        }

        public Builder imageDownloader(IImageDownloader imageDownloader) {
            mImageLoader = imageDownloader;
            return this;
        }

        public Builder qq(String appId) {
            // Stores appId under the key "app_id" for the QQ platform.
            mPlatformConfig.addPlatformDevInfo(SocializeMedia.QQ, "app_id", appId);
            return this;
        }

        public Builder weixin(String appId) {
            // Same as qq, for the WeChat platform.
            mPlatformConfig.addPlatformDevInfo(SocializeMedia.WEIXIN, "app_id", appId);
            return this;
        }

        public BiliShareConfiguration build() {
            // Defaults must be filled in before the constructor copies the fields.
            checkFields();
            return new BiliShareConfiguration(this);
        }

        /**
         * A custom path is kept if it is an existing directory or can be created; otherwise, such
         * as when it names an existing regular file, the default directory is used. Then a missing
         * downloader becomes DefaultImageDownloader and an unset image becomes the launcher icon.
         */
        private void checkFields() {
            File file = null;
            if (!TextUtils.isEmpty(mImageCachePath)) {
                file = new File(mImageCachePath);
                // an existing path must be a directory; a missing one is created
                if (file.exists() ? !file.isDirectory() : !file.mkdirs()) {
                    file = null;
                }
            }
            if (file == null) {
                mImageCachePath = getDefaultImageCacheFile(mContext);
            }
            if (mImageLoader == null) {
                mImageLoader = new DefaultImageDownloader();
            }
            if (mDefaultShareImage == -1) {
                mDefaultShareImage = R.mipmap.ic_launcher;
            }
        }

        /**
         * Tries the external cache directory, then the external Pictures files directory. With a
         * cache directory of /x/cache, the result is /x/cache/shareImage/ with a trailing
         * separator. The mkdirs result is ignored, and null is returned when both directories are
         * unavailable.
         */
        private static String getDefaultImageCacheFile(Context context) {
            File file = context.getExternalCacheDir();
            if (file == null) {
                file = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            }
            String result = null;
            if (file != null) {
                result = file.getAbsolutePath() + File.separator + IMAGE_CACHE_FILE_NAME + File.separator;
                new File(result).mkdirs();
            }
            return result;
        }

    }
}
