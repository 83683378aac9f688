/*
 * Holds one record made of two java.util.Date times, a string and an int count, each behind a
 * direct getter and setter. The Date objects are stored and returned as the same references, so a
 * caller that changes one with setTime also changes the record.
 */
package com.cn.peltenor.bean.mine;

import java.util.Date;

public class Credit {
    /**
     * 上传时间
     */
    private Date integralUploadTime;
    private String iDataDetVal;
    private int integralDetailNum;
    /**
     * 处理时间
     */
    private Date integralDealTime;

    public Date getIntegralUploadTime() {
        return integralUploadTime;
    }

    public void setIntegralUploadTime(Date integralUploadTime) {
        this.integralUploadTime = integralUploadTime;
    }

    /**
     * The lowercase i after get makes the JavaBeans property name derived from this getter
     * iDataDetVal, the same as the field; a getter named getIDataDetVal would yield IDataDetVal
     * instead.
     */
    public String getiDataDetVal() {
        return iDataDetVal;
    }

    public void setiDataDetVal(String iDataDetVal) {
        this.iDataDetVal = iDataDetVal;
    }

    public int getIntegralDetailNum() {
        return integralDetailNum;
    }

    public void setIntegralDetailNum(int integralDetailNum) {
        this.integralDetailNum = integralDetailNum;
    }

    public Date getIntegralDealTime() {
        return integralDealTime;
    }

    public void setIntegralDealTime(Date integralDealTime) {
        this.integralDealTime = integralDealTime;
    }
}
