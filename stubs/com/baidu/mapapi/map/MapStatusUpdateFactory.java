/*
 * Stand-in for Baidu map SDK's MapStatusUpdateFactory (SDK not served here).
 */
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
