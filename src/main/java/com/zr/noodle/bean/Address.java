/*
 * Receiver address bean that can travel between screens as a Parcelable. It carries an id, contact
 * details, region name, street text and coordinates.
 */
package com.zr.noodle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** 收货地址 */
public class Address implements Parcelable {
    private String addressId;
    private String receiver;
    private String phone;
    private String mergerName;
    private String address;
    private double latitude;
    private double longitude;

    /**
     * Fields stay null or 0 here, and address is the only one with a setter.
     */
    public Address() {
    }

    public String getAddressId() {
        return addressId;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getPhone() {
        return phone;
    }

    public String getMergerName() {
        return mergerName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: five strings, then latitude
     * and longitude. Changing one side without the other mixes the values up.
     */
    protected Address(Parcel in) {
        addressId = in.readString();
        receiver = in.readString();
        phone = in.readString();
        mergerName = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressId);
        dest.writeString(receiver);
        dest.writeString(phone);
        dest.writeString(mergerName);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    /**
     * Lookup object Parcelable uses to rebuild an Address from a parcel and to make typed arrays.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
