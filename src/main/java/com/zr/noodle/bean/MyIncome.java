/*
 * Four read-only double amounts: money, used, frozen and total. The class has getters only and
 * does not relate or check the amounts against each other.
 */
package com.zr.noodle.bean;

/** 收益统计 */
public class MyIncome {
    private double money;
    private double usedMoney;
    private double freezeMoney;
    private double totalMoney;

    public double getMoney() {
        return money;
    }

    public double getUsedMoney() {
        return usedMoney;
    }

    public double getFreezeMoney() {
        return freezeMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }
}
