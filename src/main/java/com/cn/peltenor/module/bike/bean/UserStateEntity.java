/*
 * Read-only view of a user's account state: refund status, a jump flag, the deposit flag, the
 * available balance and the deposit amount, exposed through getters only.
 */
package com.cn.peltenor.module.bike.bean;

public class UserStateEntity {
    // 用户退押金流程状态。false表示没有处于退押金流程。
    private boolean inRefund;
    private int jumpflag;
    private boolean payDeposit;
    private double availableBalance;
    private double deposit;

    public boolean isInRefund() {
        return inRefund;
    }

    public int getJumpFlag() {
        return jumpflag;
    }

    public boolean needPayDeposit() {
        return payDeposit;
    }

    public double getBalance() {
        return availableBalance;
    }

    public double getDeposit() {
        return deposit;
    }
}
