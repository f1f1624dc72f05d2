/*
 * Holds three read-only numbers, allPrice, fweight and mweight, each of which callers can only
 * read through its getter.
 */
package com.zr.noodle.bean;

/** 订单统计 */
public class OrderStatistics {
    private double allPrice;
    private double fweight;
    private double mweight;

    public double getAllPrice() {
        return allPrice;
    }

    public double getFweight() {
        return fweight;
    }

    public double getMweight() {
        return mweight;
    }
}
