/*
 * Carries an account snapshot and the matching user profile inside a status record. The outer
 * object holds code, message and returnState plus a DataBean, and the DataBean pairs one
 * AccountBean with one LoginUserBean. A reader goes through getData, then getAccount or
 * getLoginUser, then the field getters. No member calls another and no value is derived, so fields
 * can be set in any order. Balances mix double and int types and times are stored as long numbers,
 * so any conversion between them happens outside this class.
 */
package com.cn.peltenor.bean.mine;

public class MyAccount {

    /**
     * Starts at 0; the class puts no rule on it and accepts any int.
     */
    private int code;
    /**
     * Null until set; both getAccount and getLoginUser are reached through it, so a missing data
     * object stops the whole chain with NullPointerException.
     */
    private DataBean data;
    private String message;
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
     * Account and user are stored separately. Nothing checks that AccountBean.accountUserId equals
     * LoginUserBean.userId, or that userAccountId equals accountId, so a mismatched pair is kept
     * as given.
     */
    public static class DataBean {

        /**
         * Null until setAccount is called; a DataBean can carry a user with no account, or an
         * account with no user.
         */
        private AccountBean account;
        private LoginUserBean loginUser;

        public AccountBean getAccount() {
            return account;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public LoginUserBean getLoginUser() {
            return loginUser;
        }

        public void setLoginUser(LoginUserBean loginUser) {
            this.loginUser = loginUser;
        }

        /**
         * Money fields use two types here: accountAvailableBalance and accountTotalmoney are
         * doubles, while accountDeposit and accountFreezemoney are ints.
         */
        public static class AccountBean {

            /**
             * No relation between this balance, accountTotalmoney and accountFreezemoney is
             * computed or enforced here; each is set on its own.
             */
            private double accountAvailableBalance;
            private int accountBbin;
            private long accountCreatetime;
            /**
             * An int, so storing a fractional amount needs an explicit cast that drops the
             * fraction; for example, (int) 12.75 becomes 12.
             */
            private int accountDeposit;
            /**
             * Times are long values rather than Date objects, and an unset time reads as 0.
             */
            private long accountFinalConsumeTime;
            private long accountFinalRechargeTime;
            private int accountFreezemoney;
            private long accountId;
            /**
             * An int flag with no range check; any int is accepted, not just 0 or 1.
             */
            private int accountIsFreeze;
            /**
             * Stored as a double, so a computed total such as 0.1 + 0.2 reads 0.30000000000000004;
             * equality tests on such values need rounding or a tolerance.
             */
            private double accountTotalmoney;
            /**
             * No setter here touches this field as a side effect; it changes only when
             * setAccountUpdatetime is called.
             */
            private long accountUpdatetime;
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

            public int getAccountDeposit() {
                return accountDeposit;
            }

            public void setAccountDeposit(int accountDeposit) {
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
         * Profile of one user; strings are stored exactly as given, so null and empty values both
         * pass through unchanged.
         */
        public static class LoginUserBean {

            private long userAccountId;
            /**
             * Int fields such as age, gender and level default to 0, and a reader cannot tell that
             * default apart from an explicit 0.
             */
            private int userAge;
            private long userBikeId;
            private long userCreatetime;
            private int userExp;
            /**
             * An int code, not an enum, so this class does not fix the set of allowed values.
             */
            private int userGender;
            private long userId;
            private String userIdcard;
            /**
             * Held as an int, so values above 2147483647 cannot be stored; casting a larger long
             * wraps around, and (int) 2147483648L gives -2147483648.
             */
            private int userIntegral;
            private int userInvitationNum;
            /**
             * The invite code and userInvitationNum are separate fields; setting one does not
             * change the other.
             */
            private String userInviteCode;
            private int userIsblacklist;
            private int userJumpflag;
            private int userLevel;
            private long userLogintime;
            private String userNickname;
            private String userOpenid;
            private String userProfileImage;
            private String userRealname;
            /**
             * userState and userIsblacklist are separate ints, and nothing here makes one follow
             * the other.
             */
            private int userState;
            private String userTel;
            /**
             * A plain String with no copy or masking; toString is not overridden, so printing the
             * object shows only the class name and hash code, not this value.
             */
            private String userToken;
            /**
             * Distance and use time are ints with no unit fixed here, unlike the long timestamps
             * above.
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

            public void setUserUsetime(int userUsetime) {
                this.userUsetime = userUsetime;
            }
        }
    }
}
