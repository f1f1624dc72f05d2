/*
 * Exposes a delivery product's unit, name and quantity, all as Strings.
 */
package com.zr.noodle.bean;

public interface IDeliveryProductEntity {
    String getDeliveryProductUnit();
    String getDeliveryProductName();
    String getDeliveryProductNum();
}
