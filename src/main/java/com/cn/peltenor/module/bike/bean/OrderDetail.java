/*
 * Carries the figures of one rental and lets Android components pass them as a Parcel: start and
 * end times, amount paid, amount charged, ride time, redeem and VIP flags, and available balance.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with the
 * same types, because the Parcel holds no field names. The fields have getters only, and nothing
 * shown here sets them except the Parcel constructor.
 */
package com.cn.peltenor.module.bike.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * description:rent detail
 */

public class OrderDetail implements Parcelable {
    public static final Parcelable.Creator<OrderDetail> CREATOR = new Parcelable.Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel source) {
            return new OrderDetail(source);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };
    private String rentStartTime;
    private String rentEndTime;
    private double payMoney;
    private boolean isUseRedeem;
    private double rentMoney;
    private int rentTime;
    private boolean isVip;
    private double availableBalance;

    public String getRentStartTime() {
        return rentStartTime;
    }

    public String getRentEndTime() {
        return rentEndTime;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public boolean isUseRedeem() {
        return isUseRedeem;
    }

    public double getRentMoney() {
        return rentMoney;
    }

    public int getRentTime() {
        return rentTime;
    }

    public boolean isVip() {
        return isVip;
    }

    public double getAvailableBalance() {
        return availableBalance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.rentStartTime);
        dest.writeString(this.rentEndTime);
        dest.writeDouble(this.payMoney);
        // Booleans travel as a single byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isUseRedeem ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.rentMoney);
        dest.writeInt(this.rentTime);
        dest.writeByte(this.isVip ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.availableBalance);
    }

    public OrderDetail() {
    }

    /**
     * Reads back in the exact order of writeToParcel: string, string, double, flag byte, double,
     * int, flag byte, double. A new field must be added at the same position in both methods, or
     * every later value is read from the wrong bytes.
     */
    protected OrderDetail(Parcel in) {
        this.rentStartTime = in.readString();
        this.rentEndTime = in.readString();
        this.payMoney = in.readDouble();
        this.isUseRedeem = in.readByte() != 0;
        this.rentMoney = in.readDouble();
        this.rentTime = in.readInt();
        this.isVip = in.readByte() != 0;
        this.availableBalance = in.readDouble();
    }
}
