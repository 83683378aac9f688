/*
 * Carries three wallet amounts as strings and is Parcelable, so it can pass between Android
 * components. WalletEntity.getBalance builds one from its sendMoney and rechargeMoney fields and
 * from the amount under the JSON key accountAvailableBalance.
 */
package com.cn.peltenor.module.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Balance implements Parcelable {
    private String sendMoney;
    private String rechargeMoney;
    private String totalMoney;

    /**
     * Argument order is send, recharge, total, and WalletEntity passes its accountAvailableBalance
     * value as the total.
     */
    public Balance(String sendMoney, String rechargeMoney, String totalMoney) {
        this.sendMoney = sendMoney;
        this.rechargeMoney = rechargeMoney;
        this.totalMoney = totalMoney;
    }

    public String getSendMoney() {
        return sendMoney;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the three strings in field order, and the Parcel constructor below must read them
        // back in exactly this order or the values swap places.
        dest.writeString(this.sendMoney);
        dest.writeString(this.rechargeMoney);
        dest.writeString(this.totalMoney);
    }

    public static final Creator<Balance> CREATOR = new Creator<Balance>() {
        @Override
        public Balance createFromParcel(Parcel in) {
            return new Balance(in);
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };

    protected Balance(Parcel in) {
        this.sendMoney = in.readString();
        this.rechargeMoney = in.readString();
        this.totalMoney = in.readString();
    }
}
