/*
 * Data of the getWithdrawInfo response; two int flags are exposed as booleans that are true only
 * for the value 1.
 */
package com.cn.peltenor.module.wallet.bean;

public class WithdrawInfo {
    private int bindWechat;
    private int withdrawState;
    /**
     * Starts as the string 0.00, and registerGiftAmt starts as 5, until the response sets them.
     */
    private String redPacketMoney = "0.00";
    //提现金额
    private int withdrawnMoney;
    //邀请好友红包金额
    private String registerGiftAmt = "5";
    //红包提现总次数
    private int totalWithdrawTimes;
    //本月红包提现次数
    private int withdrawTimes;
    //本月剩余红包提现次数
    private int remainWithdrawTimes;

    public boolean isBindWeChat() {
        return bindWechat == 1;
    }

    /**
     * Any withdrawState other than 1, including the default 0, reads as not withdrawing.
     */
    public boolean isWithdrawing() {
        return withdrawState == 1;
    }

    public int getTotalWithdrawTimes() {
        return totalWithdrawTimes;
    }

    public int getWithdrawTimes() {
        return withdrawTimes;
    }

    public int getRemainWithdrawTimes() {
        return remainWithdrawTimes;
    }

    public String getRedPacketMoney() {
        return redPacketMoney;
    }

    public int getWithdrawnMoney() {
        return withdrawnMoney;
    }

    public String getRegisterGiftAmt() {
        return registerGiftAmt;
    }
}
