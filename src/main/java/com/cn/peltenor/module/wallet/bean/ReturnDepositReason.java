/*
 * An entry of the getRefundReasons list that refundDeposit takes back as its argument; it is
 * Parcelable and compared by value.
 */
package com.cn.peltenor.module.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReturnDepositReason implements Parcelable {
    /**
     * The JSON key descId fills id, and refundDeposit sends this id as refundReasonType.
     */
    @SerializedName("descId")
    private String id;
    private String reason;

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReturnDepositReason that = (ReturnDepositReason) o;

        // Null-safe comparison: two null ids count as a match, but a null id against a non-null
        // one does not, and reason is checked the same way.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        return reason != null ? reason.equals(that.reason) : that.reason == null;

    }

    @Override
    public int hashCode() {
        // Hash of id, then 31 times that plus the reason hash, with null fields adding 0, which
        // keeps it consistent with equals.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Id is written before reason, and the Parcel constructor reads them in the same order.
        dest.writeString(this.id);
        dest.writeString(this.reason);
    }

    /**
     * Leaves id and reason null.
     */
    public ReturnDepositReason() {
    }

    protected ReturnDepositReason(Parcel in) {
        this.id = in.readString();
        this.reason = in.readString();
    }

    public static final Creator<ReturnDepositReason> CREATOR = new Creator<ReturnDepositReason>() {
        @Override
        public ReturnDepositReason createFromParcel(Parcel source) {
            return new ReturnDepositReason(source);
        }

        @Override
        public ReturnDepositReason[] newArray(int size) {
            return new ReturnDepositReason[size];
        }
    };
}
