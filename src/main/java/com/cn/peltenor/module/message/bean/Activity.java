/*
 * Holds one activity entry and lets it be passed between Android components as a Parcelable.
 * Fields have no setters and are only exposed read-only through getters. writeToParcel and the
 * protected Parcel constructor must handle the fields in the same order. CREATOR is what Android
 * uses to rebuild instances from a Parcel.
 */
package com.cn.peltenor.module.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cn.peltenor.utils.UserUtils;

public class Activity implements Parcelable {

    private String activityId;
    private String activityTitle;
    private String activityIcon;
    private String activityContent;
    private String activityLink;
    private String activityCoverImage;
    private String activityShareIcon;
    private boolean activityShowWithToken;
    private boolean activityShareWithPhone;
    private boolean needLogin;
    private String activityStartTime;

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityIcon() {
        return activityIcon;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public String getActivityLink() {
        return activityLink;
    }

    /**
     * Appends the current user token as a shareToken query parameter, so link a/b with token T
     * gives a/b?shareToken=T.
     */
    public String getLinkWithShareToken() {
        return activityLink + "?shareToken=" + UserUtils.getToken();
    }

    public String getActivityCoverImage() {
        return activityCoverImage;
    }

    public String getActivityShareIcon() {
        return activityShareIcon;
    }

    /**
     * Reports the activityShowWithToken flag under a different name.
     */
    public boolean needToken() {
        return activityShowWithToken;
    }

    public boolean isActivityShareWithPhone() {
        return activityShareWithPhone;
    }

    public boolean needLogin(){
        return needLogin;
    }
    @Override
    public String toString() {
        return "Activity{" +
                "activityId=" + activityId +
                ", activityTitle='" + activityTitle + '\'' +
                ", activityIcon='" + activityIcon + '\'' +
                ", activityContent='" + activityContent + '\'' +
                ", activityLink='" + activityLink + '\'' +
                ", activityCoverImage='" + activityCoverImage + '\'' +
                ", activityShareIcon='" + activityShareIcon + '\'' +
                ", activityShowWithToken=" + activityShowWithToken +
                ", activityShareWithPhone=" + activityShareWithPhone +
                ", needLogin=" + needLogin +
                '}';
    }

    public Activity() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * The field order here is the wire format, and the Parcel constructor reads in the same
     * sequence. Any new field must be added at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityId);
        dest.writeString(this.activityTitle);
        dest.writeString(this.activityIcon);
        dest.writeString(this.activityContent);
        dest.writeString(this.activityLink);
        dest.writeString(this.activityCoverImage);
        dest.writeString(this.activityShareIcon);
        // Each boolean is stored as one byte, 1 for true and 0 for false; the constructor turns it
        // back with != 0.
        dest.writeByte(this.activityShowWithToken ? (byte) 1 : (byte) 0);
        dest.writeByte(this.activityShareWithPhone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needLogin ? (byte) 1 : (byte) 0);
        // The start time comes after the three flag bytes, matching where the constructor reads
        // it.
        dest.writeString(this.activityStartTime);
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. If the
     * order differs, strings land in the wrong fields.
     */
    protected Activity(Parcel in) {
        this.activityId = in.readString();
        this.activityTitle = in.readString();
        this.activityIcon = in.readString();
        this.activityContent = in.readString();
        this.activityLink = in.readString();
        this.activityCoverImage = in.readString();
        this.activityShareIcon = in.readString();
        this.activityShowWithToken = in.readByte() != 0;
        this.activityShareWithPhone = in.readByte() != 0;
        this.needLogin = in.readByte() != 0;
        this.activityStartTime = in.readString();
    }

    /**
     * Android uses this static CREATOR to recreate single instances and to allocate typed arrays
     * when unparceling.
     */
    public static final Creator<Activity> CREATOR = new Creator<Activity>() {
        @Override
        public Activity createFromParcel(Parcel source) {
            return new Activity(source);
        }

        @Override
        public Activity[] newArray(int size) {
            return new Activity[size];
        }
    };
}
