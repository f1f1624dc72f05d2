/*
 * Bean for a delivery person's live location. It holds an avatar, name, phone and order count,
 * latitude and longitude as doubles, and a float direct value, all exposed through getters only.
 */
package com.zr.noodle.bean;

/** 配送员实时位置 */
public class DeliveryInfo {
    private String header;
    private String userName;
    private String phone;
    private int orderCount;
    private double lat;
    private double lng;
    private float direct;

    public String getHeader() {
        return header;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public float getDirect() {
        return direct;
    }
}
