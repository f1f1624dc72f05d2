/*
 * Identity verification bean holding a name, a card number, images of both card sides and a state.
 */
package com.zr.noodle.bean;

/** 实名认证信息 */
public class AuthInfo {
    private String userName;
    private String cardNo;
    private String cardImg;
    private String cardBackImg;
    private int verifyState;

    public String getUserName() {
        return userName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardImg() {
        return cardImg;
    }

    public String getCardBackImg() {
        return cardBackImg;
    }

    /**
     * Returns verifyState under the name getAuditState.
     */
    public int getAuditState() {
        return verifyState;
    }
}
