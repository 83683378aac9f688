/*
 * Parcelable holder of a remaining-day string, a card title and a count num. It has no setters, so
 * values come only through its constructor or a Parcel.
 */
package com.cn.peltenor.module.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RideCardInfo implements Parcelable {
    private String remainDay;
    private String cardTitle;
    private int num;

    /**
     * Takes remainDay before cardTitle. Passing them in the order RideCard's constructor uses
     * would silently swap the two strings, since both are Strings.
     */
    public RideCardInfo(String remainDay, String cardTitle, int num) {
        this.remainDay = remainDay;
        this.cardTitle = cardTitle;
        this.num = num;
    }

    public String getRemainDay() {
        return remainDay;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public int getNum() {
        return num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes remainDay, cardTitle, then num, and the Parcel constructor reads them in that
        // same order.
        dest.writeString(this.remainDay);
        dest.writeString(this.cardTitle);
        dest.writeInt(this.num);
    }

    protected RideCardInfo(Parcel in) {
        this.remainDay = in.readString();
        this.cardTitle = in.readString();
        this.num = in.readInt();
    }

    public static final Creator<RideCardInfo> CREATOR = new Creator<RideCardInfo>() {
        @Override
        public RideCardInfo createFromParcel(Parcel source) {
            return new RideCardInfo(source);
        }

        @Override
        public RideCardInfo[] newArray(int size) {
            return new RideCardInfo[size];
        }
    };
}
