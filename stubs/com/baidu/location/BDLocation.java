/*
 * Stand-in for Baidu location SDK's BDLocation (SDK not served here): one location fix.
 */
package com.baidu.location;

import java.util.List;

/**
 * Unlike the real BDLocation, which has public setters such as setLatitude, fields here are filled
 * only by code in this package.
 */
public class BDLocation {
    double latitude;
    double longitude;
    float radius;
    float direction;
    String province;
    String city;
    String district;
    List<Poi> poiList;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public boolean hasAddr() {
        return city != null;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
