/*
 * Holds a response as plain mutable objects: a status code and a message wrap a data object, which
 * groups an appointment, a bike, a rent record, a user, an order-state string and an int limit.
 * Values go in through the setters and come out unchanged through the getters. Nothing here
 * validates, converts or computes. Each nested bean is a static class, reachable as
 * RentBike.DataBean.X, and is independent of the others, so any of them may be null while the rest
 * are filled. Primitive fields read 0 or 0.0 until set, and object fields read null.
 */
package com.cn.peltenor.bean.bike;

/**
 * The outer envelope. Only data leads to the nested beans, so a caller that walks
 * rentBike.getData().getBike() gets a NullPointerException whenever data was never set.
 */
public class RentBike {

    /**
     * An int that defaults to 0, so a code that was never set cannot be told apart from one set to
     * 0.
     */
    private int code;
    /**
     * Stays null until setData is called. Check it before reaching any nested bean.
     */
    private DataBean data;
    /**
     * Null until set. No default text is supplied here.
     */
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through the returned DataBean show
     * up in this RentBike.
     */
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

    /**
     * Static, so it can be created with new RentBike.DataBean() without an outer instance. It is a
     * separate type from the DataBean classes in StartRentBike and StopPay, even though the name
     * is the same, and none of them can be assigned to another.
     */
    public static class DataBean {

        /**
         * Each of the four nested references starts as null and is set on its own. Code that reads
         * more than one of them needs a null check for each.
         */
        private AppointmentBean appointment;
        private BikeBean bike;
        private BikeRentInfoBean bikeRentInfo;
        /**
         * The field, getter and setter all share the spelling maxFreeMoeny, the server's key.
         */
        private int maxFreeMoeny;
        /**
         * A free String. Nothing here limits it to a fixed set of values. Compare it with equals,
         * because == only matches the same String object.
         */
        private String orderState;
        /**
         * Null until set, like the other nested beans.
         */
        private UserBean user;

        public BikeBean getBike() {
            return bike;
        }

        public void setBike(BikeBean bike) {
            this.bike = bike;
        }

        public AppointmentBean getAppointment() {
            return appointment;
        }

        public void setAppointment(AppointmentBean appointment) {
            this.appointment = appointment;
        }

        public BikeRentInfoBean getBikeRentInfo() {
            return bikeRentInfo;
        }

        public void setBikeRentInfo(BikeRentInfoBean bikeRentInfo) {
            this.bikeRentInfo = bikeRentInfo;
        }

        /**
         * An int, so it can only hold whole numbers. It reads 0 when never set.
         */
        public int getMaxFreeMoeny() {
            return maxFreeMoeny;
        }

        public void setMaxFreeMoeny(int maxFreeMoeny) {
            this.maxFreeMoeny = maxFreeMoeny;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * A flat record of user values. Ids, times and the integral are long, counters and coded
         * values are int, and text is String. No field depends on another and no setter checks its
         * argument.
         */
        public static class UserBean {

            /**
             * The three id fields are long, the same type as BikeBean.bikeId and the rent-info
             * ids, so they can be compared directly with == without a cast.
             */
            private long userAccountId;
            private int userAge;
            /**
             * A long, the same type as BikeBean.bikeId, so the two can be compared directly.
             */
            private long userBikeId;
            /**
             * Stored as a raw long with no conversion to a date type. userLogintime is handled the
             * same way.
             */
            private long userCreatetime;
            private int userExp;
            /**
             * An int code. No mapping to a meaning exists in this class, so any integer is kept as
             * given.
             */
            private int userGender;
            private long userId;
            /**
             * A String, so leading zeros and non-digit characters are kept, which a numeric type
             * would drop.
             */
            private String userIdcard;
            /**
             * A long, so it can grow past the int maximum of 2,147,483,647 without wrapping.
             */
            private long userIntegral;
            private int userInvitationNum;
            /**
             * A String, so its exact characters, including case and leading zeros, are kept as
             * given.
             */
            private String userInviteCode;
            /**
             * An int, not a boolean, so any integer passes through unchanged. This class gives no
             * meaning to particular values. userJumpflag is kept the same way.
             */
            private int userIsblacklist;
            private int userJumpflag;
            /**
             * An int with no bounds check, so negative or very large levels are stored as given.
             */
            private int userLevel;
            private long userLogintime;
            private String userNickname;
            private String userOpenid;
            private String userProfileImage;
            private String userRealname;
            /**
             * An int code with no enum behind it. The value is whatever was last passed to
             * setUserState.
             */
            private int userState;
            /**
             * A String for the same reason as userIdcard: a leading zero or a plus sign would not
             * survive in a numeric field.
             */
            private String userTel;
            /**
             * A plain String field. The getter hands the same value to every caller.
             */
            private String userToken;
            /**
             * An int, so values stop at 2,147,483,647. userUsetime has the same limit.
             */
            private int userUseDistance;
            private int userUsetime;

            public long getUserAccountId() {
                return userAccountId;
            }

            public void setUserAccountId(long userAccountId) {
                this.userAccountId = userAccountId;
            }

            public int getUserAge() {
                return userAge;
            }

            public void setUserAge(int userAge) {
                this.userAge = userAge;
            }

            public long getUserBikeId() {
                return userBikeId;
            }

            public void setUserBikeId(long userBikeId) {
                this.userBikeId = userBikeId;
            }

            public long getUserCreatetime() {
                return userCreatetime;
            }

            public void setUserCreatetime(long userCreatetime) {
                this.userCreatetime = userCreatetime;
            }

            public int getUserExp() {
                return userExp;
            }

            public void setUserExp(int userExp) {
                this.userExp = userExp;
            }

            public int getUserGender() {
                return userGender;
            }

            public void setUserGender(int userGender) {
                this.userGender = userGender;
            }

            public long getUserId() {
                return userId;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public String getUserIdcard() {
                return userIdcard;
            }

            public void setUserIdcard(String userIdcard) {
                this.userIdcard = userIdcard;
            }

            public long getUserIntegral() {
                return userIntegral;
            }

            public void setUserIntegral(long userIntegral) {
                this.userIntegral = userIntegral;
            }

            public int getUserInvitationNum() {
                return userInvitationNum;
            }

            public void setUserInvitationNum(int userInvitationNum) {
                this.userInvitationNum = userInvitationNum;
            }

            public String getUserInviteCode() {
                return userInviteCode;
            }

            public void setUserInviteCode(String userInviteCode) {
                this.userInviteCode = userInviteCode;
            }

            public int getUserIsblacklist() {
                return userIsblacklist;
            }

            public void setUserIsblacklist(int userIsblacklist) {
                this.userIsblacklist = userIsblacklist;
            }

            public int getUserJumpflag() {
                return userJumpflag;
            }

            public void setUserJumpflag(int userJumpflag) {
                this.userJumpflag = userJumpflag;
            }

            public int getUserLevel() {
                return userLevel;
            }

            public void setUserLevel(int userLevel) {
                this.userLevel = userLevel;
            }

            public long getUserLogintime() {
                return userLogintime;
            }

            public void setUserLogintime(long userLogintime) {
                this.userLogintime = userLogintime;
            }

            public String getUserNickname() {
                return userNickname;
            }

            public void setUserNickname(String userNickname) {
                this.userNickname = userNickname;
            }

            public String getUserOpenid() {
                return userOpenid;
            }

            public void setUserOpenid(String userOpenid) {
                this.userOpenid = userOpenid;
            }

            public String getUserProfileImage() {
                return userProfileImage;
            }

            public void setUserProfileImage(String userProfileImage) {
                this.userProfileImage = userProfileImage;
            }

            public String getUserRealname() {
                return userRealname;
            }

            public void setUserRealname(String userRealname) {
                this.userRealname = userRealname;
            }

            public int getUserState() {
                return userState;
            }

            public void setUserState(int userState) {
                this.userState = userState;
            }

            public String getUserTel() {
                return userTel;
            }

            public void setUserTel(String userTel) {
                this.userTel = userTel;
            }

            public String getUserToken() {
                return userToken;
            }

            public void setUserToken(String userToken) {
                this.userToken = userToken;
            }

            public int getUserUseDistance() {
                return userUseDistance;
            }

            public void setUserUseDistance(int userUseDistance) {
                this.userUseDistance = userUseDistance;
            }

            public int getUserUsetime() {
                return userUsetime;
            }

            public void setUserUsetime(int userUsetime) {
                this.userUsetime = userUsetime;
            }
        }

        /**
         * A separate class from the BikeRentInfoBean types in StartRentBike and StopPay. This one
         * has rentIsdel and rentPrice but no rentOrderCode, so copying values between them means
         * mapping field by field.
         */
        public static class BikeRentInfoBean {

            /**
             * A long, the same type as BikeBean.bikeId and UserBean.userBikeId, so a rent record
             * can be matched to a bike with ==.
             */
            private long rentInfoBikeId;
            private long rentInfoId;
            private long rentInfoUserId;
            /**
             * An int marker that this class never checks. Records whose value is non-zero are
             * stored and returned like any other.
             */
            private int rentIsdel;
            private long rentPlanId;
            /**
             * A double. Decimal amounts are binary approximations, so, for example, 0.1 + 0.2
             * evaluates to 0.30000000000000004. Round the value before you display it or compare
             * it for equality.
             */
            private double rentPrice;
            /**
             * A long here and in StopPay, but an int in StartRentBike, so moving the value from
             * this class to that one needs a narrowing cast.
             */
            private long rentStartBlockId;
            /**
             * Latitude and longitude are stored as two separate doubles. Setting one does not
             * touch the other, so a half-set pair reads 0.0 for the missing coordinate.
             */
            private double rentStartlat;
            private double rentStartlng;
            /**
             * A raw long with no time-zone or unit handling in this class.
             */
            private long rentStarttime;
            /**
             * An int state code with no mapping here. Any integer is stored as given.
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
         * A flat record of bike values. It has both a numeric bikeId and a textual bikeCode, and
         * the two are stored independently, so nothing here keeps them consistent.
         */
        public static class BikeBean {

            /**
             * A free-text String that nothing here derives from the latitude and longitude fields.
             */
            private String bikeAddress;
            private long bikeAdminId;
            /**
             * Paired with bikeLongitude. The getter and setter share this exact spelling, the
             * server's key.
             */
            private double bikeAtitude;
            /**
             * A String, so letters and leading zeros are kept as given.
             */
            private String bikeBatchNumber;
            /**
             * A long, the same type as BikeRentInfoBean.rentStartBlockId here, so the two compare
             * directly.
             */
            private long bikeBlockId;
            private long bikeChannelId;
            /**
             * A String identifier kept apart from the long bikeId. Look up by the one the caller
             * actually holds.
             */
            private String bikeCode;
            private long bikeCreatetime;
            /**
             * An int marker with no check in this class, so a bike with any value here is still
             * returned by getBike.
             */
            private int bikeDel;
            /**
             * An int counter, separate from bikeRentNum. Neither is updated from the other.
             */
            private int bikeFirstRentnum;
            private long bikeId;
            private long bikeLockId;
            /**
             * Read together with the latitude field above it. The two accessors follow different
             * spellings, so search for getBikeAtitude when you look for the other half of the
             * coordinate.
             */
            private double bikeLongitude;
            private long bikeManagerId;
            /**
             * A raw long. bikeCreatetime is stored the same way.
             */
            private long bikePutTime;
            private int bikeRentNum;
            /**
             * An int code that setBikeState stores without checking.
             */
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

            /**
             * Returns the latitude half of the position stored by setBikeAtitude, or 0.0 if it was
             * never set.
             */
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

            public void setBikeState(int bikeState) {
                this.bikeState = bikeState;
            }
        }

        /**
         * A flat record of appointment values. It is the only bean in this file that uses float,
         * for its money and time fields.
         */
        public static class AppointmentBean {

            /**
             * A long, the same type as BikeBean.bikeId, so an appointment can be matched to a bike
             * with ==.
             */
            private long appointmentBikeId;
            private long appointmentId;
            /**
             * A float, which keeps about 7 significant digits. Widening it to double does not
             * restore digits that were lost, so for example 0.1f becomes 0.10000000149011612.
             */
            private float appointmentRealMoney;
            /**
             * A raw long, unlike appointmentTime below, which is a float.
             */
            private long appointmentStarttime;
            /**
             * An int code with no mapping here.
             */
            private int appointmentState;
            /**
             * A float, not a long like the other time fields, so it can hold fractions but cannot
             * be used directly as a long timestamp.
             */
            private float appointmentTime;
            private long appointmentUserId;

            public long getAppointmentBikeId() {
                return appointmentBikeId;
            }

            public void setAppointmentBikeId(long appointmentBikeId) {
                this.appointmentBikeId = appointmentBikeId;
            }

            public long getAppointmentId() {
                return appointmentId;
            }

            public void setAppointmentId(long appointmentId) {
                this.appointmentId = appointmentId;
            }

            public float getAppointmentRealMoney() {
                return appointmentRealMoney;
            }

            public void setAppointmentRealMoney(float appointmentRealMoney) {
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

            public float getAppointmentTime() {
                return appointmentTime;
            }

            public void setAppointmentTime(float appointmentTime) {
                this.appointmentTime = appointmentTime;
            }

            public long getAppointmentUserId() {
                return appointmentUserId;
            }

            public void setAppointmentUserId(long appointmentUserId) {
                this.appointmentUserId = appointmentUserId;
            }
        }
    }
}
