/*
 * Pairs an adapter view type with an optional payload of any type, so a list mixing several
 * layouts can hold one item class. getItemType returns the stored type; the no-argument
 * constructor leaves it at 0 and the payload null.
 */
package com.zr.noodle.bean;

import com.agility.adapter.entity.MultiItemEntity;

public class DeliverymanHomeDisplayBean<T> implements MultiItemEntity {

    private int mViewType;

    private T mViewData;

    public DeliverymanHomeDisplayBean(int viewType, T viewData) {
        mViewType = viewType;
        mViewData = viewData;
    }

    public DeliverymanHomeDisplayBean(int viewType) {
        mViewType = viewType;
    }

    public void setViewData(T viewData) {
        mViewData = viewData;
    }

    public DeliverymanHomeDisplayBean() {
    }

    public T getViewData() {
        return mViewData;
    }

    @Override
    public int getItemType() {
        return mViewType;
    }
}
