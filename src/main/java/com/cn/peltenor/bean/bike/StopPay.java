/*
 * Holds, as plain mutable objects, a response with a status code, a message and a return-state
 * string around a data object. That object groups a rent record, a redeem-code record, a rent
 * time, a unit price and a user redeem id. Setters store values as given and getters return them
 * unchanged, with no checks or computation. Primitive fields read 0 or 0.0 until set. The nested
 * beans read null, each on its own.
 */
package com.cn.peltenor.bean.bike;

public class StopPay {

    /**
     * An int that reads 0 when never set.
     */
    private int code;
    private DataBean data;
    private String message;
    /**
     * Carries both message and returnState, where RentBike has only the first and StartRentBike
     * only the second. The two are independent Strings.
     */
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getReturnState() {
        return returnState;
    }

    public void setReturnState(String returnState) {
        this.returnState = returnState;
    }

    /**
     * A separate type from the DataBean classes in RentBike and StartRentBike. Both bean
     * references start as null.
     */
    public static class DataBean {

        private BikeRentInfoBean bikeRentInfo;
        /**
         * May be null even when userRedeemId below is set, because the two are stored separately.
         */
        private RedeemCodeBean redeemCode;
        /**
         * An int, not a long like the rent-info timestamps, so it stops at 2,147,483,647.
         */
        private int rentTime;
        /**
         * A double. Multiplying it by rentTime promotes the int to double, and the product carries
         * binary rounding, so round it before you display it.
         */
        private double unitPrice;
        /**
         * A long that is 0 when never set. Nothing here checks it against redeemCode.
         */
        private long userRedeemId;

        public BikeRentInfoBean getBikeRentInfo() {
            return bikeRentInfo;
        }

        public void setBikeRentInfo(BikeRentInfoBean bikeRentInfo) {
            this.bikeRentInfo = bikeRentInfo;
        }

        public RedeemCodeBean getRedeemCode() {
            return redeemCode;
        }

        public void setRedeemCode(RedeemCodeBean redeemCode) {
            this.redeemCode = redeemCode;
        }

        public int getRentTime() {
            return rentTime;
        }

        public void setRentTime(int rentTime) {
            this.rentTime = rentTime;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public long getUserRedeemId() {
            return userRedeemId;
        }

        public void setUserRedeemId(long userRedeemId) {
            this.userRedeemId = userRedeemId;
        }

        /**
         * The widest of the three rent-info beans in this package. It has rentIsdel,
         * rentOrderCode, rentPayMoney and rentPrice, but it is still a separate class from the
         * others.
         */
        public static class BikeRentInfoBean {

            private long rentInfoBikeId;
            private long rentInfoId;
            private long rentInfoUserId;
            /**
             * An int marker that this class never checks.
             */
            private int rentIsdel;
            /**
             * A String, so its exact characters are kept.
             */
            private String rentOrderCode;
            /**
             * An int, while rentPrice is a double. An expression that mixes the two is computed in
             * double, and storing a result back here needs a cast, which drops any fraction.
             */
            private int rentPayMoney;
            private long rentPlanId;
            private double rentPrice;
            /**
             * A long here, as in RentBike, but an int in StartRentBike.
             */
            private long rentStartBlockId;
            /**
             * Latitude and longitude are separate doubles. An unset coordinate reads 0.0.
             */
            private double rentStartlat;
            private double rentStartlng;
            private long rentStarttime;
            /**
             * An int code that setRentState stores without checking.
             */
            private int rentState;

            public long getRentInfoBikeId() {
                return rentInfoBikeId;
            }

            public void setRentInfoBikeId(long rentInfoBikeId) {
                this.rentInfoBikeId = rentInfoBikeId;
            }

            public long getRentInfoId() {
                return rentInfoId;
            }

            public void setRentInfoId(long rentInfoId) {
                this.rentInfoId = rentInfoId;
            }

            public long getRentInfoUserId() {
                return rentInfoUserId;
            }

            public void setRentInfoUserId(long rentInfoUserId) {
                this.rentInfoUserId = rentInfoUserId;
            }

            public int getRentIsdel() {
                return rentIsdel;
            }

            public void setRentIsdel(int rentIsdel) {
                this.rentIsdel = rentIsdel;
            }

            public String getRentOrderCode() {
                return rentOrderCode;
            }

            public void setRentOrderCode(String rentOrderCode) {
                this.rentOrderCode = rentOrderCode;
            }

            public int getRentPayMoney() {
                return rentPayMoney;
            }

            public void setRentPayMoney(int rentPayMoney) {
                this.rentPayMoney = rentPayMoney;
            }

            public long getRentPlanId() {
                return rentPlanId;
            }

            public void setRentPlanId(long rentPlanId) {
                this.rentPlanId = rentPlanId;
            }

            public double getRentPrice() {
                return rentPrice;
            }

            public void setRentPrice(double rentPrice) {
                this.rentPrice = rentPrice;
            }

            public long getRentStartBlockId() {
                return rentStartBlockId;
            }

            public void setRentStartBlockId(long rentStartBlockId) {
                this.rentStartBlockId = rentStartBlockId;
            }

            public double getRentStartlat() {
                return rentStartlat;
            }

            public void setRentStartlat(double rentStartlat) {
                this.rentStartlat = rentStartlat;
            }

            public double getRentStartlng() {
                return rentStartlng;
            }

            public void setRentStartlng(double rentStartlng) {
                this.rentStartlng = rentStartlng;
            }

            public long getRentStarttime() {
                return rentStarttime;
            }

            public void setRentStarttime(long rentStarttime) {
                this.rentStarttime = rentStarttime;
            }

            public int getRentState() {
                return rentState;
            }

            public void setRentState(int rentState) {
                this.rentState = rentState;
            }
        }

        /**
         * A flat record of redeem-code values, none of which are checked or derived.
         */
        public static class RedeemCodeBean {

            /**
             * A raw long with no conversion in this class.
             */
            private long redeemCodeCreateTime;
            private long redeemCodeId;
            /**
             * Both this and redeemCodeIsTime are int markers, not booleans, so any integer is kept
             * as given.
             */
            private int redeemCodeIsCondition;
            private int redeemCodeIsTime;
            /**
             * An int, so it holds only whole amounts, and it reads 0 when never set.
             */
            private int redeemCodeMoney;
            /**
             * An int code with no mapping here.
             */
            private int redeemCodeState;
            /**
             * A String that is null until set.
             */
            private String redeemCodeTitle;

            public long getRedeemCodeCreateTime() {
                return redeemCodeCreateTime;
            }

            public void setRedeemCodeCreateTime(long redeemCodeCreateTime) {
                this.redeemCodeCreateTime = redeemCodeCreateTime;
            }

            public long getRedeemCodeId() {
                return redeemCodeId;
            }

            public void setRedeemCodeId(long redeemCodeId) {
                this.redeemCodeId = redeemCodeId;
            }

            public int getRedeemCodeIsCondition() {
                return redeemCodeIsCondition;
            }

            public void setRedeemCodeIsCondition(int redeemCodeIsCondition) {
                this.redeemCodeIsCondition = redeemCodeIsCondition;
            }

            public int getRedeemCodeIsTime() {
                return redeemCodeIsTime;
            }

            public void setRedeemCodeIsTime(int redeemCodeIsTime) {
                this.redeemCodeIsTime = redeemCodeIsTime;
            }

            public int getRedeemCodeMoney() {
                return redeemCodeMoney;
            }

            public void setRedeemCodeMoney(int redeemCodeMoney) {
                this.redeemCodeMoney = redeemCodeMoney;
            }

            public int getRedeemCodeState() {
                return redeemCodeState;
            }

            public void setRedeemCodeState(int redeemCodeState) {
                this.redeemCodeState = redeemCodeState;
            }

            public String getRedeemCodeTitle() {
                return redeemCodeTitle;
            }

            public void setRedeemCodeTitle(String redeemCodeTitle) {
                this.redeemCodeTitle = redeemCodeTitle;
            }
        }
    }
}
