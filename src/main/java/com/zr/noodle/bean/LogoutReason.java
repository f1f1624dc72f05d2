/*
 * Account-cancellation reason built in code from an id and a text. It cannot be changed after
 * construction, and its id getter is spelled getbId.
 */
package com.zr.noodle.bean;

/** 注销原因 */
public class LogoutReason {
    private String bId;
    private String reason;

    public LogoutReason(String bId, String reason) {
        this.bId = bId;
        this.reason = reason;
    }

    public String getbId() {
        return bId;
    }

    public String getReason() {
        return reason;
    }
}
