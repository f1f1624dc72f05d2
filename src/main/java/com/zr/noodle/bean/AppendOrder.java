/*
 * Order bean holding the customer's and the provider's names, addresses and coordinates, along
 * with state flags and the ordered products. It has only getters and no constructor with
 * arguments. Its private fields can therefore be filled only by reflection, and they stay
 * read-only to the rest of the app.
 */
package com.zr.noodle.bean;

import java.util.List;

/** 补单订单 */
public class AppendOrder {
    private int orderId;
    private int batchId;
    private String receiver;
    private String phone;
    private String licenseName;
    private String address;
    /**
     * Customer coordinates. The provider's coordinates below use the shorter names providerLng and
     * providerLat.
     */
    private double longitude;
    private double latitude;
    private String providerName;
    private String providerAddress;
    private double providerLng;
    private double providerLat;
    /**
     * The state and delivery flags are plain ints with no mapping in this class, so callers
     * interpret their values.
     */
    private int orderState;
    private int deliveryIsGet;
    private int deliveryIsTake;
    private int deliveryIsEnd;
    private long endTime;
    /**
     * The items reuse DeliveriOrder's nested product type, the same type that ExceptionOrder
     * lists.
     */
    private List<DeliveriOrder.OrderVOSBean.ProductVOSBean> orderProducts;

    public int getOrderId() {
        return orderId;
    }

    public int getBatchId() {
        return batchId;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public String getAddress() {
        return address;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getProviderAddress() {
        return providerAddress;
    }

    public double getProviderLng() {
        return providerLng;
    }

    public double getProviderLat() {
        return providerLat;
    }

    public int getOrderState() {
        return orderState;
    }

    public int getDeliveryIsGet() {
        return deliveryIsGet;
    }

    public int getDeliveryIsTake() {
        return deliveryIsTake;
    }

    public int getDeliveryIsEnd() {
        return deliveryIsEnd;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<DeliveriOrder.OrderVOSBean.ProductVOSBean> getOrderProducts() {
        return orderProducts;
    }
}
