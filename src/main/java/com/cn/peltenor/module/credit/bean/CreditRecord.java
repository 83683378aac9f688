/*
 * Gson-mapped record of a single credit change. The JSON keys dataDetVal, detailNum and dealTime
 * fill the reason, the score change and the time.
 */
package com.cn.peltenor.module.credit.bean;

import com.google.gson.annotations.SerializedName;

public class CreditRecord {
    @SerializedName("dataDetVal")
    private String reason;

    @SerializedName("detailNum")
    private int changeScore;

    @SerializedName("dealTime")
    private long time;

    public int getChangeScore() {
        return changeScore;
    }

    public long getTime() {
        return time;
    }

    public String getReason() {
        return reason;
    }
}
