/*
 * Holds a paged set of money log entries inside a status record. The outer object carries an int
 * code, a returnState string and a DataBean. The DataBean carries page numbers and a list of
 * MoneyLogListBean rows, and each row holds one entry's ids, amounts, state flags and a long
 * creation time. A reader moves down through getters: getData, then getMoneyLogList, then each
 * row's getters. Every accessor reads or writes one field directly, with no checks, conversion or
 * calls to other members, so any call order works. Unset int, long and double fields read as zero,
 * and unset references read as null.
 */
package com.cn.peltenor.bean.mine;

import java.util.List;

public class AccountDetail {

    /**
     * Starts at 0 until setCode is called, because int fields default to zero; the class accepts
     * any int and gives no value a special meaning.
     */
    private int code;
    /**
     * Null until setData is called, so getData().getMoneyLogList() on an object whose data was
     * never set throws NullPointerException.
     */
    private DataBean data;
    private String returnState;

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

    public String getReturnState() {
        return returnState;
    }

    public void setReturnState(String returnState) {
        this.returnState = returnState;
    }

    /**
     * Page numbers and rows are independent fields, and nothing keeps pageIndex, totalPage,
     * totalCount and the list size consistent; setting totalCount to 45 leaves totalPage and the
     * list exactly as they were.
     */
    public static class DataBean {

        private int pageIndex;
        private int totalCount;
        private int totalPage;
        /**
         * Null, not empty, until setMoneyLogList runs; the setter keeps the caller's list
         * reference, so later adds or removes on that list show through getMoneyLogList.
         */
        private List<MoneyLogListBean> moneyLogList;

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<MoneyLogListBean> getMoneyLogList() {
            return moneyLogList;
        }

        public void setMoneyLogList(List<MoneyLogListBean> moneyLogList) {
            this.moneyLogList = moneyLogList;
        }

        /**
         * One log row: amounts are doubles, ids and the creation time are longs, and state and
         * stream type are ints with no range check, so any int value is stored as given.
         */
        public static class MoneyLogListBean {

            private String mloddName;
            private String mlstName;
            private long moneyLogAccountId;
            private double moneyLogAvalibleMoney;
            private double moneyLogCouponMoney;
            /**
             * Stored as a long number rather than a Date, so any conversion to a date or time has
             * to be done by the caller; it reads 0 when never set.
             */
            private long moneyLogCreateTime;
            private double moneyLogDeposit;
            private long moneyLogId;
            private String moneyLogIp;
            private long moneyLogOpreateDataDetId;
            /**
             * Double amounts hold binary fractions, so a value such as 0.1 is kept only
             * approximately, and sums over many rows can differ from the decimal total in the last
             * digits.
             */
            private double moneyLogOpreateMoney;
            private int moneyLogState;
            private int moneyLogStreamType;
            private double moneyLogTotalMoney;

            public String getMloddName() {
                return mloddName;
            }

            public void setMloddName(String mloddName) {
                this.mloddName = mloddName;
            }

            public String getMlstName() {
                return mlstName;
            }

            public void setMlstName(String mlstName) {
                this.mlstName = mlstName;
            }

            public long getMoneyLogAccountId() {
                return moneyLogAccountId;
            }

            public void setMoneyLogAccountId(long moneyLogAccountId) {
                this.moneyLogAccountId = moneyLogAccountId;
            }

            public double getMoneyLogAvalibleMoney() {
                return moneyLogAvalibleMoney;
            }

            public void setMoneyLogAvalibleMoney(double moneyLogAvalibleMoney) {
                this.moneyLogAvalibleMoney = moneyLogAvalibleMoney;
            }

            public double getMoneyLogCouponMoney() {
                return moneyLogCouponMoney;
            }

            public void setMoneyLogCouponMoney(double moneyLogCouponMoney) {
                this.moneyLogCouponMoney = moneyLogCouponMoney;
            }

            public long getMoneyLogCreateTime() {
                return moneyLogCreateTime;
            }

            public void setMoneyLogCreateTime(long moneyLogCreateTime) {
                this.moneyLogCreateTime = moneyLogCreateTime;
            }

            public double getMoneyLogDeposit() {
                return moneyLogDeposit;
            }

            public void setMoneyLogDeposit(double moneyLogDeposit) {
                this.moneyLogDeposit = moneyLogDeposit;
            }

            public long getMoneyLogId() {
                return moneyLogId;
            }

            public void setMoneyLogId(long moneyLogId) {
                this.moneyLogId = moneyLogId;
            }

            public String getMoneyLogIp() {
                return moneyLogIp;
            }

            public void setMoneyLogIp(String moneyLogIp) {
                this.moneyLogIp = moneyLogIp;
            }

            public long getMoneyLogOpreateDataDetId() {
                return moneyLogOpreateDataDetId;
            }

            public void setMoneyLogOpreateDataDetId(long moneyLogOpreateDataDetId) {
                this.moneyLogOpreateDataDetId = moneyLogOpreateDataDetId;
            }

            public double getMoneyLogOpreateMoney() {
                return moneyLogOpreateMoney;
            }

            public void setMoneyLogOpreateMoney(double moneyLogOpreateMoney) {
                this.moneyLogOpreateMoney = moneyLogOpreateMoney;
            }

            public int getMoneyLogState() {
                return moneyLogState;
            }

            public void setMoneyLogState(int moneyLogState) {
                this.moneyLogState = moneyLogState;
            }

            public int getMoneyLogStreamType() {
                return moneyLogStreamType;
            }

            public void setMoneyLogStreamType(int moneyLogStreamType) {
                this.moneyLogStreamType = moneyLogStreamType;
            }

            public double getMoneyLogTotalMoney() {
                return moneyLogTotalMoney;
            }

            public void setMoneyLogTotalMoney(double moneyLogTotalMoney) {
                this.moneyLogTotalMoney = moneyLogTotalMoney;
            }
        }
    }
}
