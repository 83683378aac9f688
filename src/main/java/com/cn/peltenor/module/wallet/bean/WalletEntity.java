/*
 * Data of the getWallet response, with several JSON keys mapped to differently named fields.
 * getBalance repackages three of its amount strings into a new Balance on every call.
 */
package com.cn.peltenor.module.wallet.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WalletEntity {
    private double deposit;
    private String rechargeMoney;
    private String sendMoney;
    @SerializedName("accountAvailableBalance")
    private String balance;
    //用于接收骑车卡数据不可删除
    @SerializedName("rideCardInfos")
    private ArrayList<RideCard> rideCardList;
    //以下3个字段都是骑车卡使用
    private String remainDay;
    private int rideCardStatus;
    private int days;

    private String cardDesc;
    //押金退款的描述
    @SerializedName("depositDescription")
    private String depositDescription;
    //押金
    private double accountDeposit;
    //是否在处理退还押金
    private boolean inRefund;
    @SerializedName("vouchers")
    private int couponNum;
    //骑车卡标题和描述
    private String cardTitle = "";
    private String explanation;
    //红包金额
    private String redPacket;

    public double getAccountDeposit() {
        return accountDeposit;
    }

    public int getRideCardStatus() {
        return rideCardStatus;
    }

    public boolean isInRefund() {
        return inRefund;
    }

    public String getRemainDay() {
        return remainDay;
    }

    public int getDays() {
        return days;
    }

    public String getCardDesc() {
        return cardDesc;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getDepositDescription() {
        return depositDescription;
    }

    public int getCouponNum() {
        return couponNum;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public ArrayList<RideCard> getRideCardList() {
        return rideCardList;
    }

    public double getDeposit() {
        return deposit;
    }

    /**
     * Each call returns a new Balance, built in send, recharge, total order, so two calls never
     * return the same instance.
     */
    public Balance getBalance() {
        return new Balance(sendMoney, rechargeMoney, balance);
    }

    public String getRedPacket() {
        return redPacket;
    }
}
