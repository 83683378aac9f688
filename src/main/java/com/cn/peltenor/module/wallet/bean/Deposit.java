/*
 * Data of the getDeposit response: one double amount, 0.0 if never set.
 */
package com.cn.peltenor.module.wallet.bean;

public class Deposit {
    private double deposit;

    public double getDeposit() {
        return deposit;
    }
}
