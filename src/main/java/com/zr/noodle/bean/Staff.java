/*
 * Staff record (int user id, nickname and phone) that can travel through a Parcel, for example as
 * an Intent extra. writeToParcel and the Parcel constructor must use the same order, the int first
 * and then the two strings, or the values get mixed up on reading.
 */
package com.zr.noodle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 员工 */
public class Staff implements Parcelable {
    private int userId;
    private String nickName;
    private String phone;

    /**
     * Leaves userId at 0 and both strings null.
     */
    public Staff() {
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    protected Staff(Parcel in) {
        userId = in.readInt();
        nickName = in.readString();
        phone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(nickName);
        dest.writeString(phone);
    }

    /**
     * The factory Android looks up to rebuild Staff objects, or arrays of them, from a Parcel.
     */
    public static final Creator<Staff> CREATOR = new Creator<Staff>() {
        @Override
        public Staff createFromParcel(Parcel source) {
            return new Staff(source);
        }

        @Override
        public Staff[] newArray(int size) {
            return new Staff[size];
        }
    };
}
