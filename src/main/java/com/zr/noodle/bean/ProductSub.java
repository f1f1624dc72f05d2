/*
 * Mutable holder for one product variant: spec values and spec JSON, stock, several double prices
 * plus a string price, product number, weight, a selected count, the parent product's id, name and
 * main image, and a short type code. It implements Parcelable so it can be put into Intents and
 * Bundles. writeToParcel and the Parcel constructor form a pair that must stay in step, and
 * CREATOR is how Android rebuilds instances from a Parcel.
 */
package com.zr.noodle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 字产品实体类
 **/

public class ProductSub implements Parcelable {
    private String specVals;
    private String specJson;
    private int stockNum;
    private double price;
    private String productId;
    private double marketPrice;
    private double purchasePrice;
    private double costPrice;
    /**
     * A string price kept beside the double price field; nothing in this class keeps the two in
     * agreement.
     */
    private String productPrice;
    private String productNo;
    private double weight;
    private int selectCount;
    private String productMainId;
    private String productName;
    private String productMainImg;
    /**
     * Written to the Parcel as an int and narrowed back with a cast on reading, so no value is
     * lost: short 2 goes out as int 2 and returns as (short) 2.
     */
    private short noodlesType;

    public short getNoodlesType() {
        return noodlesType;
    }

    public void setNoodlesType(short noodlesType) {
        this.noodlesType = noodlesType;
    }

    public String getProductMainImg() {
        return productMainImg;
    }

    public void setProductMainImg(String productMainImg) {
        this.productMainImg = productMainImg;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getSpecJson() {
        return specJson;
    }

    public void setSpecJson(String specJson) {
        this.specJson = specJson;
    }

    public String getProductMainId() {
        return productMainId;
    }

    public void setProductMainId(String productMainId) {
        this.productMainId = productMainId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public String getSpecVals() {
        return specVals;
    }

    public void setSpecVals(String specVals) {
        this.specVals = specVals;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(double costPrice) {
        this.costPrice = costPrice;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.specVals);
        dest.writeString(this.specJson);
        dest.writeInt(this.stockNum);
        dest.writeDouble(this.price);
        dest.writeString(this.productId);
        dest.writeDouble(this.marketPrice);
        dest.writeDouble(this.purchasePrice);
        dest.writeDouble(this.costPrice);
        dest.writeString(this.productPrice);
        dest.writeString(this.productNo);
        dest.writeDouble(this.weight);
        dest.writeInt(this.selectCount);
        dest.writeString(this.productMainId);
        dest.writeString(this.productName);
        dest.writeString(this.productMainImg);
        dest.writeInt(this.noodlesType);
    }

    /**
     * Leaves every field at its Java default: null for strings, 0 for numbers.
     */
    public ProductSub() {

    }

    /**
     * Reads the values in the same order and with the same types that writeToParcel used. It is
     * protected, so outside code builds instances through CREATOR.
     */
    protected ProductSub(Parcel in) {
        this.specVals = in.readString();
        this.specJson = in.readString();
        this.stockNum = in.readInt();
        this.price = in.readDouble();
        this.productId = in.readString();
        this.marketPrice = in.readDouble();
        this.purchasePrice = in.readDouble();
        this.costPrice = in.readDouble();
        this.productPrice = in.readString();
        this.productNo = in.readString();
        this.weight = in.readDouble();
        this.selectCount = in.readInt();
        this.productMainId = in.readString();
        this.productName = in.readString();
        this.productMainImg = in.readString();
        this.noodlesType = (short) in.readInt();
    }

    /**
     * Required by the Parcelable contract: Android looks up this static field to turn a Parcel
     * back into a ProductSub and to allocate typed arrays for parcelled arrays.
     */
    public static final Parcelable.Creator<ProductSub> CREATOR = new Parcelable.Creator<ProductSub>() {
        @Override
        public ProductSub createFromParcel(Parcel source) {
            return new ProductSub(source);
        }

        @Override
        public ProductSub[] newArray(int size) {
            return new ProductSub[size];
        }
    };
}
