/*
 * Holds, as plain mutable objects, a response with a status code and a return-state string around
 * a data object. That object pairs a rent record with a rent plan. Setters store values as given
 * and getters return them unchanged, with no checks or computation. The two nested beans are
 * independent, so either may be null while the other is set.
 */
package com.cn.peltenor.bean.bike;

public class StartRentBike {

    /**
     * An int that reads 0 when never set.
     */
    private int code;
    private DataBean data;
    /**
     * Stands where RentBike has message. It is a String that is null until set.
     */
    private String returnState;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored DataBean itself, so edits through it change this object.
     */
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
     * A separate type from the other DataBean classes in this package, so none of them can be
     * assigned to another. Both references start as null.
     */
    public static class DataBean {

        private BikeRentInfoBean bikeRentInfo;
        private RentPlanBean rentPlan;

        public BikeRentInfoBean getBikeRentInfo() {
            return bikeRentInfo;
        }

        public void setBikeRentInfo(BikeRentInfoBean bikeRentInfo) {
            this.bikeRentInfo = bikeRentInfo;
        }

        public RentPlanBean getRentPlan() {
            return rentPlan;
        }

        public void setRentPlan(RentPlanBean rentPlan) {
            this.rentPlan = rentPlan;
        }

        /**
         * A separate class from the rent-info beans in RentBike and StopPay. It has rentOrderCode
         * but no rentIsdel or rentPrice.
         */
        public static class BikeRentInfoBean {

            private long rentInfoBikeId;
            private long rentInfoId;
            private long rentInfoUserId;
            /**
             * A String, so its exact characters, including leading zeros, are kept.
             */
            private String rentOrderCode;
            /**
             * A long, the same type as RentPlanBean.rentPlanId below, so the record and the plan
             * can be compared directly with ==.
             */
            private long rentPlanId;
            /**
             * An int here, while the same name is a long in RentBike and StopPay. Moving a value
             * in from those needs a narrowing cast, and anything past 2,147,483,647 will not fit.
             */
            private int rentStartBlockId;
            /**
             * Latitude and longitude are separate doubles that are set one at a time. An unset
             * coordinate reads 0.0.
             */
            private double rentStartlat;
            private double rentStartlng;
            /**
             * A raw long, with no conversion in this class.
             */
            private long rentStarttime;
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

            public String getRentOrderCode() {
                return rentOrderCode;
            }

            public void setRentOrderCode(String rentOrderCode) {
                this.rentOrderCode = rentOrderCode;
            }

            public long getRentPlanId() {
                return rentPlanId;
            }

            public void setRentPlanId(long rentPlanId) {
                this.rentPlanId = rentPlanId;
            }

            public int getRentStartBlockId() {
                return rentStartBlockId;
            }

            public void setRentStartBlockId(int rentStartBlockId) {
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
         * A flat record of plan values, none of which are checked or derived.
         */
        public static class RentPlanBean {

            /**
             * An int marker, like rentPlanEffectFlag. This class gives no meaning to particular
             * values.
             */
            private int rentDefault;
            private long rentPlanChannelId;
            private int rentPlanEffectFlag;
            private long rentPlanId;
            private String rentPlanName;
            /**
             * A String. Nothing here parses it into a number or a duration.
             */
            private String rentPlanQuantum;
            /**
             * A double, so decimal amounts are binary approximations. Round the value before you
             * display it or compare it for equality.
             */
            private double rentPlanRentMoney;

            public int getRentDefault() {
                return rentDefault;
            }

            public void setRentDefault(int rentDefault) {
                this.rentDefault = rentDefault;
            }

            public long getRentPlanChannelId() {
                return rentPlanChannelId;
            }

            public void setRentPlanChannelId(long rentPlanChannelId) {
                this.rentPlanChannelId = rentPlanChannelId;
            }

            public int getRentPlanEffectFlag() {
                return rentPlanEffectFlag;
            }

            public void setRentPlanEffectFlag(int rentPlanEffectFlag) {
                this.rentPlanEffectFlag = rentPlanEffectFlag;
            }

            public long getRentPlanId() {
                return rentPlanId;
            }

            public void setRentPlanId(long rentPlanId) {
                this.rentPlanId = rentPlanId;
            }

            public String getRentPlanName() {
                return rentPlanName;
            }

            public void setRentPlanName(String rentPlanName) {
                this.rentPlanName = rentPlanName;
            }

            public String getRentPlanQuantum() {
                return rentPlanQuantum;
            }

            public void setRentPlanQuantum(String rentPlanQuantum) {
                this.rentPlanQuantum = rentPlanQuantum;
            }

            public double getRentPlanRentMoney() {
                return rentPlanRentMoney;
            }

            public void setRentPlanRentMoney(double rentPlanRentMoney) {
                this.rentPlanRentMoney = rentPlanRentMoney;
            }
        }
    }
}
