/*
 * Holds a list of recharge plans inside a status record with code and message; unlike the other
 * reply types here, it has no returnState field. Each RechargePlanListBean carries ids and create,
 * online and offline times as longs, a double start amount, an int total, int flags and a title.
 * All of them are read and written through direct getters and setters, with no checks and no
 * derived values.
 */
package com.cn.peltenor.bean.mine;

import java.util.List;

public class PayBalanceType {

    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        /**
         * Null until setRechargePlanList is called; an empty list and a missing list are different
         * states for a reader, and only the empty list can be iterated without a null check.
         */
        private List<RechargePlanListBean> rechargePlanList;

        public List<RechargePlanListBean> getRechargePlanList() {
            return rechargePlanList;
        }

        public void setRechargePlanList(List<RechargePlanListBean> rechargePlanList) {
            this.rechargePlanList = rechargePlanList;
        }

        /**
         * One plan entry; nothing here sorts the list by plan id, time or amount, so entries stay
         * in the order they were given.
         */
        public static class RechargePlanListBean {

            private long rpCreatetime;
            /**
             * The flags are plain ints, so rpHasUse, rpIsfirst, rpState and rpType each accept any
             * int value.
             */
            private int rpHasUse;
            private int rpIsfirst;
            /**
             * Online and offline times are independent longs; nothing checks that rpOnlinetime
             * comes before rpOfflinetime, so an offline time of 0 with an online time of 1000 is
             * accepted.
             */
            private long rpOfflinetime;
            private long rpOnlinetime;
            private long rpPlanId;
            private long rpRedeemPlanId;
            /**
             * rpStartmoney is a double while totalMoney is an int, so comparing them widens
             * totalMoney to double; for example, 50 becomes 50.0.
             */
            private double rpStartmoney;
            private int rpState;
            private String rpTitle;
            private int rpType;
            private int totalMoney;

            public long getRpCreatetime() {
                return rpCreatetime;
            }

            public void setRpCreatetime(long rpCreatetime) {
                this.rpCreatetime = rpCreatetime;
            }

            public int getRpHasUse() {
                return rpHasUse;
            }

            public void setRpHasUse(int rpHasUse) {
                this.rpHasUse = rpHasUse;
            }

            public int getRpIsfirst() {
                return rpIsfirst;
            }

            public void setRpIsfirst(int rpIsfirst) {
                this.rpIsfirst = rpIsfirst;
            }

            public long getRpOnlinetime() {
                return rpOnlinetime;
            }

            public void setRpOnlinetime(long rpOnlinetime) {
                this.rpOnlinetime = rpOnlinetime;
            }

            public long getRpPlanId() {
                return rpPlanId;
            }

            public void setRpPlanId(long rpPlanId) {
                this.rpPlanId = rpPlanId;
            }

            public double getRpStartmoney() {
                return rpStartmoney;
            }

            public void setRpStartmoney(double rpStartmoney) {
                this.rpStartmoney = rpStartmoney;
            }

            public int getRpState() {
                return rpState;
            }

            public void setRpState(int rpState) {
                this.rpState = rpState;
            }

            public String getRpTitle() {
                return rpTitle;
            }

            public void setRpTitle(String rpTitle) {
                this.rpTitle = rpTitle;
            }

            public int getRpType() {
                return rpType;
            }

            public void setRpType(int rpType) {
                this.rpType = rpType;
            }

            /**
             * The accessors for rpOfflinetime and rpRedeemPlanId come after the others instead of
             * in field order; their position has no effect on behavior.
             */
            public long getRpOfflinetime() {
                return rpOfflinetime;
            }

            public void setRpOfflinetime(long rpOfflinetime) {
                this.rpOfflinetime = rpOfflinetime;
            }

            public long getRpRedeemPlanId() {
                return rpRedeemPlanId;
            }

            public void setRpRedeemPlanId(long rpRedeemPlanId) {
                this.rpRedeemPlanId = rpRedeemPlanId;
            }

            public int getTotalMoney() {
                return totalMoney;
            }

            public void setTotalMoney(int totalMoney) {
                this.totalMoney = totalMoney;
            }
        }
    }
}
