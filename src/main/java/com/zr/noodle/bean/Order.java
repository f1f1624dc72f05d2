/*
 * Read-only order summary. It holds ids, type and state codes, a display name for the state, a
 * price kept as text, a countdown and the order's products. Nothing in this class sets the fields
 * or checks that the state code and state name agree.
 */
package com.zr.noodle.bean;

import java.util.List;

/** 订单 */
public class Order {
    private String orderId;
    private String orderNo;
    private int orderType;
    private int orderState;
    private String orderStateName;
    /**
     * The price is a String, not a number, so any arithmetic must parse it first.
     */
    private String orderPrice;
    private long countDown;
    private String deliverymanId;
    private List<Product> products;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getOrderStateName() {
        return orderStateName;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public long getCountDown() {
        return countDown;
    }

    public String getDeliverymanId() {
        return deliverymanId;
    }

    public List<Product> getProducts() {
        return products;
    }
}
