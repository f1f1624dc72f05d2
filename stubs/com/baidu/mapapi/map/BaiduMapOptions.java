/*
 * Stand-in for Baidu map SDK's BaiduMapOptions (SDK not served here; the map draws no controls).
 */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        return this;
    }

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        return this;
    }
}
