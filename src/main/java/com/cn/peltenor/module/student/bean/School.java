/*
 * Parcelable school id and name, so a School can be passed between Android components in a Bundle
 * or Intent.
 */
package com.cn.peltenor.module.student.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class School implements Parcelable {
    private int schoolId;
    private String schoolName;

    public int getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is int then string; the Parcel constructor must read in the same order or
        // the values shift.
        dest.writeInt(this.schoolId);
        dest.writeString(this.schoolName);
    }

    public static final Creator<School> CREATOR = new Creator<School>() {
        @Override
        public School createFromParcel(Parcel in) {
            return new School(in);
        }

        @Override
        public School[] newArray(int size) {
            return new School[size];
        }
    };

    /**
     * Reads back in exactly the order writeToParcel wrote: the id first, then the name.
     */
    protected School(Parcel in) {
        this.schoolId = in.readInt();
        this.schoolName = in.readString();
    }
}
