/*
 * Plain holder for withdrawal data: a Bank record, the balance that can be withdrawn and the
 * minimum amount, with no check linking the balance to the minimum.
 */
package com.zr.noodle.bean;

/**
 * 提现信息
 */
public class Withdraw {
    /**
     * 银行卡信息
     */
    private Bank userBank;
    /**
     * 可提现金额
     */
    private double balance;
    /**
     * 最小提现金额
     */
    private double minAmount;

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public Bank getUserBank() {
        return userBank;
    }

    public void setUserBank(Bank userBank) {
        this.userBank = userBank;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
