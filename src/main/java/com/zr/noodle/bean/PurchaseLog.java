/*
 * Read-only purchase record with the sender's name, a date kept as text and the stock lines. The
 * stock lines reuse DeliveriOrder's nested ProductMainNumVOSBeanSimple type.
 */
package com.zr.noodle.bean;

import java.util.List;

/** 采购记录 */
public class PurchaseLog {
    private String fromUserName;
    private String productDate;
    private List<DeliveriOrder.ProductMainNumVOSBeanSimple> userStocks;

    public String getFromUserName() {
        return fromUserName;
    }

    public String getProductDate() {
        return productDate;
    }

    public List<DeliveriOrder.ProductMainNumVOSBeanSimple> getUserStocks() {
        return userStocks;
    }
}
