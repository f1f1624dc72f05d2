/*
 * Pairs a list of DeliveriOrder with a list of AppendOrder. Both lists start as null, and the
 * getters return the stored lists rather than copies.
 */
package com.zr.noodle.bean;

import java.util.List;

public class IndexOrders {

    private List<DeliveriOrder> batchDeliveries;
    private List<AppendOrder> appendOrders;

    public List<DeliveriOrder> getBatchDeliveries() {
        return batchDeliveries;
    }

    public void setBatchDeliveries(List<DeliveriOrder> batchDeliveries) {
        this.batchDeliveries = batchDeliveries;
    }

    public List<AppendOrder> getAppendOrders() {
        return appendOrders;
    }

    public void setAppendOrders(List<AppendOrder> appendOrders) {
        this.appendOrders = appendOrders;
    }
}
