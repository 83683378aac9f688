/*
 * Holds the result of a bike subscribe request as plain nested objects: a top-level status code,
 * message and return state, plus a data part that pairs an appointment record with a bike record.
 * The classes contain no logic. Each getter returns the stored field and each setter overwrites
 * it, with no checks, copying or conversion. Fields can be set in any order. Any field never set
 * keeps the Java default: 0 for numbers, 0.0 for doubles and null for the string and object
 * references.
 */
package com.cn.peltenor.bean.bike;

/**
 * Top-level wrapper. The code, message and returnState are filled separately, and nothing in this
 * class keeps them consistent with each other or with data.
 */
public class SubscribeBike {

    private int code;
    /**
     * Stays null until setData is called, so a caller reading getData().getBike() must check each
     * level for null first.
     */
    private DataBean data;
    private String message;
    /**
     * Kept as a String next to the int code. The two are independent fields that can disagree.
     */
    private String returnState;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored reference itself. Changes made through it are seen by every other holder
     * of this SubscribeBike.
     */
    public DataBean getData() {
        return data;
    }
    /**
     * Plain getter, like the others. It just sits between getData and setData in the source.
     */
    public String getReturnState() { return returnState;}

    public void setReturnState(String returnState) {
        this.returnState = returnState;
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

    /**
     * Static nested class, so it can be built and filled without an enclosing SubscribeBike
     * instance.
     */
    public static class DataBean {

        private AppointmentBean appointment;
        /**
         * Separate from appointment.appointmentId. Setting one never updates the other, so the two
         * can hold different values.
         */
        private long appointmentId;
        private BikeBean bike;

        public AppointmentBean getAppointment() {
            return appointment;
        }

        public void setAppointment(AppointmentBean appointment) {
            this.appointment = appointment;
        }

        public long getAppointmentId() {
            return appointmentId;
        }

        public void setAppointmentId(long appointmentId) {
            this.appointmentId = appointmentId;
        }

        public BikeBean getBike() {
            return bike;
        }

        public void setBike(BikeBean bike) {
            this.bike = bike;
        }

        /**
         * Appointment fields as plain values. Defaults of 0 cannot be told apart from a real 0
         * sent in the data.
         */
        public static class AppointmentBean {

            /**
             * Not linked to bike.bikeId. Any match between the two is up to whoever fills the
             * objects.
             */
            private long appointmentBikeId;
            private String appointmentCode;
            private long appointmentId;
            /**
             * Stored as a double exactly as set. No rounding or scale is applied here.
             */
            private double appointmentRealMoney;
            /**
             * A long stored exactly as set. This class does no time conversion.
             */
            private long appointmentStarttime;
            /**
             * Any int is accepted. No range or set of allowed values is enforced.
             */
            private int appointmentState;
            private int appointmentTime;
            private long appointmentUserId;

            public long getAppointmentBikeId() {
                return appointmentBikeId;
            }

            public void setAppointmentBikeId(long appointmentBikeId) {
                this.appointmentBikeId = appointmentBikeId;
            }

            public String getAppointmentCode() {
                return appointmentCode;
            }

            public void setAppointmentCode(String appointmentCode) {
                this.appointmentCode = appointmentCode;
            }

            public long getAppointmentId() {
                return appointmentId;
            }

            public void setAppointmentId(long appointmentId) {
                this.appointmentId = appointmentId;
            }

            public double getAppointmentRealMoney() {
                return appointmentRealMoney;
            }

            public void setAppointmentRealMoney(double appointmentRealMoney) {
                this.appointmentRealMoney = appointmentRealMoney;
            }

            public long getAppointmentStarttime() {
                return appointmentStarttime;
            }

            public void setAppointmentStarttime(long appointmentStarttime) {
                this.appointmentStarttime = appointmentStarttime;
            }

            public int getAppointmentState() {
                return appointmentState;
            }

            public void setAppointmentState(int appointmentState) {
                this.appointmentState = appointmentState;
            }

            public int getAppointmentTime() {
                return appointmentTime;
            }

            public void setAppointmentTime(int appointmentTime) {
                this.appointmentTime = appointmentTime;
            }

            public long getAppointmentUserId() {
                return appointmentUserId;
            }

            public void setAppointmentUserId(long appointmentUserId) {
                this.appointmentUserId = appointmentUserId;
            }
        }

        /**
         * Bike record. Every field is a plain value, with no derived or computed members.
         */
        public static class BikeBean {

            private String bikeAddress;
            private long bikeAdminId;
            /**
             * Coordinate stored as given, with no range check. Unset, it reads 0.0, the same as a
             * real zero.
             */
            private double bikeAtitude;
            private String bikeBatchNumber;
            private long bikeBlockId;
            private long bikeChannelId;
            private String bikeCode;
            private long bikeCreatetime;
            /**
             * An int flag with no enforced range. Unset, it reads 0.
             */
            private int bikeDel;
            private int bikeFirstRentnum;
            /**
             * Independent of appointmentBikeId above. Nothing here checks that they refer to the
             * same bike.
             */
            private long bikeId;
            private long bikeLockId;
            private double bikeLongitude;
            private long bikeManagerId;
            private long bikePutTime;
            /**
             * Counter stored as given. This class never increments it; only setBikeRentNum changes
             * it.
             */
            private int bikeRentNum;
            private int bikeState;

            public String getBikeAddress() {
                return bikeAddress;
            }

            public void setBikeAddress(String bikeAddress) {
                this.bikeAddress = bikeAddress;
            }

            public long getBikeAdminId() {
                return bikeAdminId;
            }

            public void setBikeAdminId(long bikeAdminId) {
                this.bikeAdminId = bikeAdminId;
            }

            public double getBikeAtitude() {
                return bikeAtitude;
            }

            public void setBikeAtitude(double bikeAtitude) {
                this.bikeAtitude = bikeAtitude;
            }

            public String getBikeBatchNumber() {
                return bikeBatchNumber;
            }

            public void setBikeBatchNumber(String bikeBatchNumber) {
                this.bikeBatchNumber = bikeBatchNumber;
            }

            public long getBikeBlockId() {
                return bikeBlockId;
            }

            public void setBikeBlockId(long bikeBlockId) {
                this.bikeBlockId = bikeBlockId;
            }

            public long getBikeChannelId() {
                return bikeChannelId;
            }

            public void setBikeChannelId(long bikeChannelId) {
                this.bikeChannelId = bikeChannelId;
            }

            public String getBikeCode() {
                return bikeCode;
            }

            public void setBikeCode(String bikeCode) {
                this.bikeCode = bikeCode;
            }

            public long getBikeCreatetime() {
                return bikeCreatetime;
            }

            public void setBikeCreatetime(long bikeCreatetime) {
                this.bikeCreatetime = bikeCreatetime;
            }

            public int getBikeDel() {
                return bikeDel;
            }

            public void setBikeDel(int bikeDel) {
                this.bikeDel = bikeDel;
            }

            public int getBikeFirstRentnum() {
                return bikeFirstRentnum;
            }

            public void setBikeFirstRentnum(int bikeFirstRentnum) {
                this.bikeFirstRentnum = bikeFirstRentnum;
            }

            public long getBikeId() {
                return bikeId;
            }

            public void setBikeId(long bikeId) {
                this.bikeId = bikeId;
            }

            public long getBikeLockId() {
                return bikeLockId;
            }

            public void setBikeLockId(long bikeLockId) {
                this.bikeLockId = bikeLockId;
            }

            public double getBikeLongitude() {
                return bikeLongitude;
            }

            public void setBikeLongitude(double bikeLongitude) {
                this.bikeLongitude = bikeLongitude;
            }

            public long getBikeManagerId() {
                return bikeManagerId;
            }

            public void setBikeManagerId(long bikeManagerId) {
                this.bikeManagerId = bikeManagerId;
            }

            public long getBikePutTime() {
                return bikePutTime;
            }

            public void setBikePutTime(long bikePutTime) {
                this.bikePutTime = bikePutTime;
            }

            public int getBikeRentNum() {
                return bikeRentNum;
            }

            public void setBikeRentNum(int bikeRentNum) {
                this.bikeRentNum = bikeRentNum;
            }

            public int getBikeState() {
                return bikeState;
            }

            /**
             * Last setter. Like every setter here, it simply overwrites the field, so a later call
             * replaces an earlier value.
             */
            public void setBikeState(int bikeState) {
                this.bikeState = bikeState;
            }
        }
    }
}
