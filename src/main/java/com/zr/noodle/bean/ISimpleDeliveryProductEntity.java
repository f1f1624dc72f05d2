/*
 * Exposes a short name, quantity and unit, all returned as Strings.
 */
package com.zr.noodle.bean;

public interface ISimpleDeliveryProductEntity {
    String getSimpleName();
    String getSimpleNum();
    String getSimpleUnit();
}
