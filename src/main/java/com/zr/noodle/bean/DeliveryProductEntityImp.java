/*
 * Wraps a fixed product name and quantity string as an IDeliveryProductEntity; both are returned
 * exactly as passed to the constructor, and the unit is always an empty string.
 */
package com.zr.noodle.bean;

public class DeliveryProductEntityImp implements IDeliveryProductEntity {

    private String name;

    private String num;

    public DeliveryProductEntityImp(String name, String num) {
        this.name = name;
        this.num = num;
    }

    @Override
    public String getDeliveryProductName() {
        return name;
    }

    @Override
    public String getDeliveryProductNum() {
        return num;
    }

    @Override
    public String getDeliveryProductUnit() {
        return "";
    }
}
