/*
 * Read-only ledger entry with a remark, creation time, order number, an in-or-out code named
 * inOutProp and a double amount; it has getters only.
 */
package com.zr.noodle.bean;

/** 收支明细 */
public class RemainLog {
    private String remark;
    private long createTime;
    private String orderNo;
    private int inOutProp;
    private double amount;

    public String getRemark() {
        return remark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getInOutProp() {
        return inOutProp;
    }

    public double getAmount() {
        return amount;
    }
}
