/*
 * Stand-in for Baidu location SDK's BDLocationListener (SDK not served here).
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
