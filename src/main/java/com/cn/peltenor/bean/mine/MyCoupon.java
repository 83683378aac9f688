/*
 * Carries one page of a user's redeemed coupons inside a status record. The outer object holds
 * code, returnState, a DataBean and three Object-typed slots. The DataBean holds totalCount,
 * pageIndex and a list of UserToRedeemsBean entries, and each entry wraps a RedeemCodeBean along
 * with its own count, end time and state. Readers go through getData, then getUserToRedeems, then
 * getRedeemCode. Each accessor reads or writes a single field with no checks, so setters can run
 * in any order. Several RedeemCodeBean fields are typed Object, so whoever fills them decides
 * their runtime type, and it has to be checked before use.
 */
package com.cn.peltenor.bean.mine;

import java.util.List;

public class MyCoupon {

    /**
     * Typed Object here, unlike the String message in ExchangeCoupon and MyAccount, so getMessage
     * may return any type; a caller expecting text has to check with instanceof first.
     */
    private Object message;
    private Object telCode;
    private DataBean data;
    private Object payData;
    private int code;
    private String returnState;

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public Object getTelCode() {
        return telCode;
    }

    public void setTelCode(Object telCode) {
        this.telCode = telCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getPayData() {
        return payData;
    }

    public void setPayData(Object payData) {
        this.payData = payData;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getReturnState() {
        return returnState;
    }

    public void setReturnState(String returnState) {
        this.returnState = returnState;
    }

    public static class DataBean {

        /**
         * Nothing ties totalCount to the list size; a list of 10 entries with totalCount 45 is
         * accepted as is, and no total-page field exists in this class.
         */
        private int totalCount;
        private int pageIndex;
        /**
         * Null rather than empty until setUserToRedeems runs; the stored reference is the caller's
         * list, so changes to that list after the call show through the getter.
         */
        private List<UserToRedeemsBean> userToRedeems;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public List<UserToRedeemsBean> getUserToRedeems() {
            return userToRedeems;
        }

        public void setUserToRedeems(List<UserToRedeemsBean> userToRedeems) {
            this.userToRedeems = userToRedeems;
        }

        /**
         * A per-user wrapper around one redeem code. num, endTime and state belong to this entry,
         * while the code's own state is in RedeemCodeBean.redeemCodeState, and the two are not
         * compared here.
         */
        public static class UserToRedeemsBean {

            private RedeemCodeBean redeemCode;
            private int num;
            /**
             * A long, while the nested redeemCodeEndTime is an Object, so the two end times can
             * hold different types and are not kept in step.
             */
            private long endTime;
            private int state;

            public RedeemCodeBean getRedeemCode() {
                return redeemCode;
            }

            public void setRedeemCode(RedeemCodeBean redeemCode) {
                this.redeemCode = redeemCode;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public long getEndTime() {
                return endTime;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            /**
             * Mixes typed and untyped fields: id, title, money, flags and create time have fixed
             * Java types, while start, end and update times and the minimum money are Object.
             */
            public static class RedeemCodeBean {

                private long redeemCodeId;
                private String redeemCodeTitle;
                /**
                 * Int money, so a fractional amount cannot be stored; (int) 9.9 gives 9.
                 */
                private int redeemCodeMoney;
                /**
                 * An int flag with no check; it does not control whether redeemCodeStartTime or
                 * redeemCodeEndTime can be set, so both can hold values whatever this flag is.
                 */
                private int redeemCodeIsTime;
                /**
                 * An Object slot, so a reader may find null, a Number, a String or any other type,
                 * and has to check before casting, for example with instanceof Number.
                 */
                private Object redeemCodeStartTime;
                private Object redeemCodeEndTime;
                /**
                 * Like redeemCodeIsTime, this flag is independent of the field it seems to govern;
                 * setting redeemCodeMinimumMoney leaves it unchanged, and the reverse.
                 */
                private int redeemCodeIsCondition;
                private Object redeemCodeMinimumMoney;
                private int redeemCodeState;
                private long redeemCodeCreateTime;
                private Object redeemCodeUpdateTime;
                /**
                 * An int kept apart from redeemCodeMoney; nothing here relates the two values.
                 */
                private int redeemCodeValidityMoney;

                public long getRedeemCodeId() {
                    return redeemCodeId;
                }

                public void setRedeemCodeId(long redeemCodeId) {
                    this.redeemCodeId = redeemCodeId;
                }

                public String getRedeemCodeTitle() {
                    return redeemCodeTitle;
                }

                public void setRedeemCodeTitle(String redeemCodeTitle) {
                    this.redeemCodeTitle = redeemCodeTitle;
                }

                public int getRedeemCodeMoney() {
                    return redeemCodeMoney;
                }

                public void setRedeemCodeMoney(int redeemCodeMoney) {
                    this.redeemCodeMoney = redeemCodeMoney;
                }

                public int getRedeemCodeIsTime() {
                    return redeemCodeIsTime;
                }

                public void setRedeemCodeIsTime(int redeemCodeIsTime) {
                    this.redeemCodeIsTime = redeemCodeIsTime;
                }

                public Object getRedeemCodeStartTime() {
                    return redeemCodeStartTime;
                }

                public void setRedeemCodeStartTime(Object redeemCodeStartTime) {
                    this.redeemCodeStartTime = redeemCodeStartTime;
                }

                public Object getRedeemCodeEndTime() {
                    return redeemCodeEndTime;
                }

                public void setRedeemCodeEndTime(Object redeemCodeEndTime) {
                    this.redeemCodeEndTime = redeemCodeEndTime;
                }

                public int getRedeemCodeIsCondition() {
                    return redeemCodeIsCondition;
                }

                public void setRedeemCodeIsCondition(int redeemCodeIsCondition) {
                    this.redeemCodeIsCondition = redeemCodeIsCondition;
                }

                public Object getRedeemCodeMinimumMoney() {
                    return redeemCodeMinimumMoney;
                }

                public void setRedeemCodeMinimumMoney(Object redeemCodeMinimumMoney) {
                    this.redeemCodeMinimumMoney = redeemCodeMinimumMoney;
                }

                public int getRedeemCodeState() {
                    return redeemCodeState;
                }

                public void setRedeemCodeState(int redeemCodeState) {
                    this.redeemCodeState = redeemCodeState;
                }

                public long getRedeemCodeCreateTime() {
                    return redeemCodeCreateTime;
                }

                public void setRedeemCodeCreateTime(long redeemCodeCreateTime) {
                    this.redeemCodeCreateTime = redeemCodeCreateTime;
                }

                public Object getRedeemCodeUpdateTime() {
                    return redeemCodeUpdateTime;
                }

                public void setRedeemCodeUpdateTime(Object redeemCodeUpdateTime) {
                    this.redeemCodeUpdateTime = redeemCodeUpdateTime;
                }

                public int getRedeemCodeValidityMoney() {
                    return redeemCodeValidityMoney;
                }

                public void setRedeemCodeValidityMoney(int redeemCodeValidityMoney) {
                    this.redeemCodeValidityMoney = redeemCodeValidityMoney;
                }
            }
        }
    }
}
