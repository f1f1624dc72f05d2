/*
 * Stand-in for Baidu map SDK's Overlay (SDK not served here): something drawn on the map.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {
    Bundle extraInfo;

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
