/*
 * Holds the user's profile, account and level fields, most with a getter and setter pair. One
 * field takes a different wire name through Gson's @SerializedName. member is exposed only as the
 * boolean isMember, and signInDays and member have no setter. UserProfileActivity reads the image,
 * name, nickname, phone and jump flag from it to fill the profile screen.
 */
package com.cn.peltenor.module.user.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用户信息
 *
 */
public class User {

    private int userLevel;
    private String userProfileImage;
    private String userRealname;
    private String userNickname;
    private String userTel;
    private String shareToken;
    private String userInviteCode;
    /**
     * A double, so the balance is a binary floating-point value and may not hold exact decimal
     * amounts.
     */
    private double accountAvailableBalance;
    /**
     * Only the value 1 counts as a member in isMember; 0, including the default, and any other
     * number mean not a member.
     */
    private int member;
    /**
     * Gson maps the JSON key "userIntegral" onto this field, so the field can be renamed without
     * changing the key it reads and writes.
     */
    @SerializedName(value = "userIntegral")
    private int creditScore;
    private String certification;
    /**
     * There is no setter, so the value comes only from field-wise population such as Gson.
     */
    private int signInDays;
    /**
     * UserProfileActivity treats 4 as verified and sends unverified users to the deposit screen
     * for 1 and to identity verification for 2.
     */
    private int userJumpflag;

    public int getCreditScore() {
        return creditScore;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserProfileImage() {
        return userProfileImage;
    }

    public String getUserRealname() {
        return userRealname;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserTel() {
        return userTel;
    }

    public String getShareToken() {
        return shareToken;
    }

    public String getUserInviteCode() {
        return userInviteCode;
    }

    public double getAccountAvailableBalance() {
        return accountAvailableBalance;
    }

    public String getCertification() {
        return certification;
    }

    public int getUserJumpflag() {
        return userJumpflag;
    }

    public void setCreditScore(int creditScore) {
        this.creditScore = creditScore;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserProfileImage(String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    public void setUserRealname(String userRealname) {
        this.userRealname = userRealname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public void setShareToken(String shareToken) {
        this.shareToken = shareToken;
    }

    public void setUserInviteCode(String userInviteCode) {
        this.userInviteCode = userInviteCode;
    }

    public void setAccountAvailableBalance(double accountAvailableBalance) {
        this.accountAvailableBalance = accountAvailableBalance;
    }

    public int getSignInDays() {
        return signInDays;
    }

    /**
     * Compares with 1 exactly, so the raw integer is never exposed.
     */
    public boolean isMember() {
        return member == 1;
    }

    public void setCertification(String certification) {
        this.certification = certification;
    }

    public void setUserJumpflag(int userJumpflag) {
        this.userJumpflag = userJumpflag;
    }
}
