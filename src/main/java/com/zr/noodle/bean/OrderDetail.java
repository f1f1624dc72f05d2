/*
 * Read-only full order record. It holds the order fields, the receiver's name, phone and address,
 * the delivery day and type, the deliveryman's id, name and phone, three weights, creation and
 * receiving times, and the product list. The class has getters only and does no checking.
 */
package com.zr.noodle.bean;

import java.util.List;

/** 订单详情 */
public class OrderDetail {
    private String orderNo;
    private int orderType;
    private int orderState;
    private String orderPrice;
    private long countDown;
    private String receiver;
    private String phone;
    private String address;
    /**
     * deliveryDay is text, while createTime and receivingTime are longs, so the two kinds of date
     * need different handling.
     */
    private String deliveryDay;
    private int deliveryType;
    private String deliverymanId;
    private String deliverymanName;
    private String deliverymanPhone;
    /**
     * Three separate weights with no stored total; a caller that needs the sum must add them.
     */
    private double fenWeight;
    private double mianWeight;
    private double miniWeight;
    private long createTime;
    private long receivingTime;
    /**
     * No default list is created, so products stays null until something fills it.
     */
    private List<Product> products;

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public long getCountDown() {
        return countDown;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getDeliveryDay() {
        return deliveryDay;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public String getDeliverymanId() {
        return deliverymanId;
    }

    public String getDeliverymanName() {
        return deliverymanName;
    }

    public String getDeliverymanPhone() {
        return deliverymanPhone;
    }

    public double getFenWeight() {
        return fenWeight;
    }

    public double getMianWeight() {
        return mianWeight;
    }

    public double getMiniWeight() {
        return miniWeight;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getReceivingTime() {
        return receivingTime;
    }

    public List<Product> getProducts() {
        return products;
    }
}
