/*
 * One entry of the paged getRechargeRecords list: the amount as a double, and time, use type and
 * payment type as strings.
 */
package com.cn.peltenor.module.wallet.bean;

public class ReChargeRecord {
    private double money;
    private String time;
    private String useType;
    private String paymentType;

    public double getMoney() {
        return money;
    }

    public String getTime() {
        return time;
    }

    public String getUseType() {
        return useType;
    }

    public String getPaymentType() {
        return paymentType;
    }
}
