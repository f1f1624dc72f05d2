/*
 * Stores per-platform developer settings in one flat string map whose keys join the enum constant
 * name and the setting key with a slash. For example, WEIXIN with "app_id" becomes
 * "WEIXIN/app_id". The object travels as a Parcelable: writeToParcel writes the map, and the
 * Parcel constructor reads it back into the same field.
 */
package com.zr.noodle.business.third.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Developer settings per share platform, e.g. WEIXIN "app_id".
 */
public class SharePlatformConfig implements Parcelable {
    private final HashMap<String, String> mInfo = new HashMap<>();

    public SharePlatformConfig() {
    }

    public void addPlatformDevInfo(SocializeMedia media, String key, String value) {
        // A later put with the same media and key replaces the earlier value.
        mInfo.put(media.name() + "/" + key, value);
    }

    public String getPlatformDevInfo(SocializeMedia media, String key) {
        return mInfo.get(media.name() + "/" + key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(mInfo);
    }

    protected SharePlatformConfig(Parcel in) {
        in.readMap(mInfo, String.class.getClassLoader());
    }

    public static final Creator<SharePlatformConfig> CREATOR = new Creator<SharePlatformConfig>() {
        @Override
        public SharePlatformConfig createFromParcel(Parcel source) {
            return new SharePlatformConfig(source);
        }

        @Override
        public SharePlatformConfig[] newArray(int size) {
            return new SharePlatformConfig[size];
        }
    };
}
