/*
 * Carries one order id, which callers can only read through its getter.
 */
package com.zr.noodle.bean;

/** 下单结果 */
public class OrderResult {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
