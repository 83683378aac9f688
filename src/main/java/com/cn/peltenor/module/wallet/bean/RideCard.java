/*
 * A ride card as delivered in WalletEntity's rideCardInfos list. It is Parcelable so it can be
 * handed between components, and day is the only field that can change after construction.
 */
package com.cn.peltenor.module.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RideCard implements Parcelable {
    /**
     * backImageType has no setter and the three-argument constructor leaves it at 0, so only
     * response data or a Parcel fills it.
     */
    private int backImageType;
    private String remainDay;
    private String cardTitle;
    private int day;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getBackImageType() {
        return backImageType;
    }

    public String getRemainDay() {
        return remainDay;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public RideCard() {
    }

    /**
     * Parameter order is cardTitle, remainDay, day, unlike RideCardInfo, whose constructor takes
     * remainDay first.
     */
    public RideCard(String cardTitle, String remainDay, int day) {
        this.remainDay = remainDay;
        this.cardTitle = cardTitle;
        this.day = day;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is int, string, string, int, and the Parcel constructor reads the same sequence,
        // so adding a field means changing both in step.
        dest.writeInt(this.backImageType);
        dest.writeString(this.remainDay);
        dest.writeString(this.cardTitle);
        dest.writeInt(this.day);
    }

    protected RideCard(Parcel in) {
        this.backImageType = in.readInt();
        this.remainDay = in.readString();
        this.cardTitle = in.readString();
        this.day = in.readInt();
    }

    public static final Creator<RideCard> CREATOR = new Creator<RideCard>() {
        @Override
        public RideCard createFromParcel(Parcel source) {
            return new RideCard(source);
        }

        @Override
        public RideCard[] newArray(int size) {
            return new RideCard[size];
        }
    };

    @Override
    public String toString() {
        return "RideCard{" +
                "backImageType=" + backImageType +
                ", remainDay='" + remainDay + '\'' +
                ", cardTitle='" + cardTitle + '\'' +
                ", day=" + day +
                '}';
    }
}
