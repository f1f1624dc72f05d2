/*
 * Stand-in for Baidu map SDK's MapStatusUpdate (SDK not served here).
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
