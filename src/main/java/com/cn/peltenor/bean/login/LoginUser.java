/*
 * Holds the result of a login request as nested plain objects. A top-level code and message wrap a
 * data part that carries an account record and a user record side by side. Every getter returns
 * its field and every setter overwrites it, with no validation or copying, so values pass through
 * exactly as set. Unset numbers stay 0 or 0.0, and unset strings and objects stay null. The
 * account and user records refer to each other only through id fields, which nothing here keeps in
 * step.
 */
package com.cn.peltenor.bean.login;

/**
 * Top-level wrapper. code and message are independent of data and of each other.
 */
public class LoginUser {

    private int code;
    /**
     * Null until setData is called. Callers reaching into getData().getUser() must check each
     * level.
     */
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

    /**
     * Static nested class, so it can be created on its own. account and user are set separately,
     * so either can be null while the other is present.
     */
    public static class DataBean {

        private AccountBean account;
        private UserBean user;

        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Account record made only of numbers. Its amounts and times are stored as set, and none
         * is derived from another.
         */
        public static class AccountBean {

            /**
             * The balance, deposit and total are separate doubles. Nothing here computes one from
             * the others or checks that they add up.
             */
            private double accountAvailableBalance;
            private int accountBbin;
            private long accountCreatetime;
            private double accountDeposit;
            private long accountFinalConsumeTime;
            private long accountFinalRechargeTime;
            /**
             * Declared int, unlike the double money fields beside it, so it can hold only whole
             * numbers and setters must be passed an int.
             */
            private int accountFreezemoney;
            /**
             * Not tied to UserBean.userAccountId. Both are free-standing longs that can differ.
             */
            private long accountId;
            /**
             * An int rather than a boolean. Any int value is accepted, and an unset field reads 0.
             */
            private int accountIsFreeze;
            private double accountTotalmoney;
            private long accountUpdatetime;
            /**
             * Compared with UserBean.userId by nothing in this class. Consistency depends on the
             * caller.
             */
            private long accountUserId;

            public double getAccountAvailableBalance() {
                return accountAvailableBalance;
            }

            public void setAccountAvailableBalance(double accountAvailableBalance) {
                this.accountAvailableBalance = accountAvailableBalance;
            }

            public int getAccountBbin() {
                return accountBbin;
            }

            public void setAccountBbin(int accountBbin) {
                this.accountBbin = accountBbin;
            }

            public long getAccountCreatetime() {
                return accountCreatetime;
            }

            public void setAccountCreatetime(long accountCreatetime) {
                this.accountCreatetime = accountCreatetime;
            }

            public double getAccountDeposit() {
                return accountDeposit;
            }

            public void setAccountDeposit(double accountDeposit) {
                this.accountDeposit = accountDeposit;
            }

            public long getAccountFinalConsumeTime() {
                return accountFinalConsumeTime;
            }

            public void setAccountFinalConsumeTime(long accountFinalConsumeTime) {
                this.accountFinalConsumeTime = accountFinalConsumeTime;
            }

            public long getAccountFinalRechargeTime() {
                return accountFinalRechargeTime;
            }

            public void setAccountFinalRechargeTime(long accountFinalRechargeTime) {
                this.accountFinalRechargeTime = accountFinalRechargeTime;
            }

            public int getAccountFreezemoney() {
                return accountFreezemoney;
            }

            public void setAccountFreezemoney(int accountFreezemoney) {
                this.accountFreezemoney = accountFreezemoney;
            }

            public long getAccountId() {
                return accountId;
            }

            public void setAccountId(long accountId) {
                this.accountId = accountId;
            }

            public int getAccountIsFreeze() {
                return accountIsFreeze;
            }

            public void setAccountIsFreeze(int accountIsFreeze) {
                this.accountIsFreeze = accountIsFreeze;
            }

            public double getAccountTotalmoney() {
                return accountTotalmoney;
            }

            public void setAccountTotalmoney(double accountTotalmoney) {
                this.accountTotalmoney = accountTotalmoney;
            }

            public long getAccountUpdatetime() {
                return accountUpdatetime;
            }

            public void setAccountUpdatetime(long accountUpdatetime) {
                this.accountUpdatetime = accountUpdatetime;
            }

            public long getAccountUserId() {
                return accountUserId;
            }

            public void setAccountUserId(long accountUserId) {
                this.accountUserId = accountUserId;
            }
        }

        /**
         * User profile record with a mix of ids, counters, flags and strings. Each field is a
         * plain stored value with no logic.
         */
        public static class UserBean {

            private long userAccountId;
            /**
             * Held as a String, not a number, so any arithmetic needs parsing by the caller. It is
             * null when unset.
             */
            private String userAge;
            /**
             * An independent long. No link to any bike object is made or checked here.
             */
            private long userBikeId;
            private long userCreatetime;
            /**
             * A long kept exactly as given. Unset, it reads 0, which is no different from a value
             * that was sent as 0.
             */
            private long userDefriendTime;
            private int userExp;
            private int userGender;
            private long userId;
            /**
             * Personal identifiers and the token are plain Strings. toString is not overridden, so
             * printing this object shows Object's default text, not these values.
             */
            private String userIdcard;
            private int userIntegral;
            private int userInvitationNum;
            private String userInviteCode;
            /**
             * An int flag with no enforced range. Callers decide which values mean what.
             */
            private int userIsblacklist;
            private int userJumpflag;
            private int userLevel;
            private long userLogintime;
            private String userNickname;
            /**
             * A String stored as given. Null when unset.
             */
            private String userOpenid;
            private String userProfileImage;
            private String userRealname;
            private int userState;
            private String userTel;
            /**
             * Returned as the same String reference that was set. No copy is made, but Strings are
             * immutable, so callers cannot alter it through the getter.
             */
            private String userToken;
            /**
             * A plain int with no overflow or range handling in this class.
             */
            private int userUseDistance;
            private int userUsetime;

            public long getUserAccountId() {
                return userAccountId;
            }

            public void setUserAccountId(long userAccountId) {
                this.userAccountId = userAccountId;
            }

            public String getUserAge() {
                return userAge;
            }

            public void setUserAge(String userAge) {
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

            public long getUserDefriendTime() {
                return userDefriendTime;
            }

            public void setUserDefriendTime(long userDefriendTime) {
                this.userDefriendTime = userDefriendTime;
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

            public int getUserIntegral() {
                return userIntegral;
            }

            public void setUserIntegral(int userIntegral) {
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

            /**
             * Final setter of the file. It overwrites the field, and repeated calls keep only the
             * last value.
             */
            public void setUserUsetime(int userUsetime) {
                this.userUsetime = userUsetime;
            }
        }
    }
}
