/*
 * One entry of the paged getConsumeRecords list: rental start and end times as strings and the
 * amount paid as a double.
 */
package com.cn.peltenor.module.wallet.bean;

public class ConsumeRecord {
    private String rentEndTime;
    private String rentStartTime;
    private double rentPayMoney;

    public String getRentEndTime() {
        return rentEndTime;
    }

    public String getRentStartTime() {
        return rentStartTime;
    }

    public double getRentPayMoney() {
        return rentPayMoney;
    }
}
