/*
 * Describes an order status change as an operation code, an order status code and a free-text
 * note. The field defaults of 0 and empty string are always replaced by the only constructor, so
 * extra can be null if null is passed in.
 */
package com.zr.noodle.event;

/**
 * 订单状态更改事件.
 */
public class OrderEvent {
    /**
     * 操作方式
     */
    private int optionType = 0;

    /**
     * 订单状态
     */
    private int orderType = 0;

    /**
     * 备注
     */
    private String extra = "";

    public OrderEvent(int optionType, int orderType, String extra) {
        this.optionType = optionType;
        this.orderType = orderType;
        this.extra = extra;
    }

    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
