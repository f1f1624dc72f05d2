/*
 * Read-only log entry: a remark, a creation time, a business id, an in-or-out type code and a
 * double amount; it has getters only.
 */
package com.zr.noodle.bean;

/** 积分明细 */
public class MoneyLog {
    private String remark;
    private long createTime;
    private int bizId;
    private int inOutType;
    private double amount;

    public String getRemark() {
        return remark;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getBizId() {
        return bizId;
    }

    public int getInOutType() {
        return inOutType;
    }

    public double getAmount() {
        return amount;
    }
}
