/*
 * Bank card bean with a bank id, name and logo, plus a name, card number and opening bank. All of
 * these are strings with getters only, and the class sets none of them itself.
 */
package com.zr.noodle.bean;

/** 银行卡 */
public class Bank {
    private String bankId;
    private String bankName;
    private String bankLogo;
    private String name;
    private String bankNo;
    private String openBank;

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public String getName() {
        return name;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getOpenBank() {
        return openBank;
    }
}
