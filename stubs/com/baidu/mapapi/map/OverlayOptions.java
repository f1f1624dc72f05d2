/*
 * Stand-in for Baidu map SDK's OverlayOptions (SDK not served here): what BaiduMap.addOverlay builds
 * an Overlay from.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
