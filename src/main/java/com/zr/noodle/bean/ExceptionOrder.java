/*
 * Bean for an order in an exception state, with order number, license name, address, coordinates
 * and products. exceptionState is a plain int with no mapping here. The product list shares
 * DeliveriOrder's nested type with AppendOrder.
 */
package com.zr.noodle.bean;

import java.util.List;

/** 异常订单 */
public class ExceptionOrder {
    private String orderNo;
    private String licenseName;
    private String address;
    private double latitude;
    private double longitude;
    private int exceptionState;
    private List<DeliveriOrder.OrderVOSBean.ProductVOSBean> productVOS;

    public String getOrderNo() {
        return orderNo;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getExceptionState() {
        return exceptionState;
    }

    public List<DeliveriOrder.OrderVOSBean.ProductVOSBean> getProductVOS() {
        return productVOS;
    }
}
