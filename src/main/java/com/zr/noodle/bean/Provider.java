/*
 * Pairs a user id with a license name for use in picker widgets.
 */
package com.zr.noodle.bean;

import com.contrarywind.interfaces.IPickerViewData;

/** 采购厂家 */
public class Provider implements IPickerViewData {
    private String userId;
    private String licenseName;

    public String getUserId() {
        return userId;
    }

    public String getLicenseName() {
        return licenseName;
    }

    /**
     * The picker shows licenseName as the row label; a null name gives a null label.
     */
    @Override
    public String getPickerViewText() {
        return licenseName;
    }
}
