/*
 * One recharge plan from getRechargePlans, compared by value.
 */
package com.cn.peltenor.module.wallet.bean;

public class ReCharge {
    private int rpPlanId;
    private int rechargeAmount;
    private String sendAmount;

    public int getRpPlanId() {
        return rpPlanId;
    }

    public int getRechargeAmount() {
        return rechargeAmount;
    }

    public String getSendAmount() {
        return sendAmount;
    }

    /**
     * Two plans are equal only if plan id, recharge amount and sendAmount all match, and two null
     * sendAmount values count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReCharge reCharge = (ReCharge) o;

        if (rpPlanId != reCharge.rpPlanId) return false;
        if (rechargeAmount != reCharge.rechargeAmount) return false;
        return sendAmount != null ? sendAmount.equals(reCharge.sendAmount) : reCharge.sendAmount == null;

    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash over the same three fields, with a null sendAmount adding 0: plan
        // 2, amount 50 and a null send give 31*2+50=112, then 31*112=3472.
        int result = rpPlanId;
        result = 31 * result + rechargeAmount;
        result = 31 * result + (sendAmount != null ? sendAmount.hashCode() : 0);
        return result;
    }
}
