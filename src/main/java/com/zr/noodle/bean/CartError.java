/*
 * Carries the details of a cart error: a maximum append count, an append time as text, and a short
 * exception-type code, all held as plain fields with getters and setters.
 */
package com.zr.noodle.bean;

public class CartError {

    private int maxAppendNum;
    private String appendTime;
    private short exceptionType;

    public int getMaxAppendNum() {
        return maxAppendNum;
    }

    public void setMaxAppendNum(int maxAppendNum) {
        this.maxAppendNum = maxAppendNum;
    }

    public String getAppendTime() {
        return appendTime;
    }

    public void setAppendTime(String appendTime) {
        this.appendTime = appendTime;
    }

    public short getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(short exceptionType) {
        this.exceptionType = exceptionType;
    }
}
