/*
 * Parcelable record of a student's verification: the status, a failure reason, two privilege
 * texts, the card number and the school name. writeToParcel and the Parcel constructor carry the
 * six fields in one fixed order, so an instance can travel in a Bundle or Intent and come back
 * with the same values.
 */
package com.cn.peltenor.module.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学生认证信息; studentStatus 0 未认证, 1 审核中, 2 失败, 3 已认证
 */
public class Student implements Parcelable {
    /**
     * Held as a plain int; nothing here checks that it is within the documented codes.
     */
    private int studentStatus;
    private String failReason;
    private String privilege1;
    private String privilege2;
    private String studentCardNumber;
    private String schoolName;

    public int getStudentStatus() {
        return studentStatus;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getPrivilege1() {
        return privilege1;
    }

    public String getPrivilege2() {
        return privilege2;
    }

    public String getStudentCardNumber() {
        return studentCardNumber;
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
        // One int followed by five strings; a new field must go at the same position here and in
        // the Parcel constructor, or every later field is read from the wrong slot.
        dest.writeInt(this.studentStatus);
        dest.writeString(this.failReason);
        dest.writeString(this.privilege1);
        dest.writeString(this.privilege2);
        dest.writeString(this.studentCardNumber);
        dest.writeString(this.schoolName);
    }

    public static final Creator<Student> CREATOR = new Creator<Student>() {
        @Override
        public Student createFromParcel(Parcel in) {
            return new Student(in);
        }

        @Override
        public Student[] newArray(int size) {
            return new Student[size];
        }
    };

    /**
     * Mirrors writeToParcel field for field; a Parcel has no names, only this order.
     */
    protected Student(Parcel in) {
        this.studentStatus = in.readInt();
        this.failReason = in.readString();
        this.privilege1 = in.readString();
        this.privilege2 = in.readString();
        this.studentCardNumber = in.readString();
        this.schoolName = in.readString();
    }
}
