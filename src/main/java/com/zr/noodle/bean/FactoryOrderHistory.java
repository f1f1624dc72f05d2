/*
 * Holds one factory order record as plain mutable state. Each private field is read and written
 * through its own getter and setter, with no validation, defaulting or derived values. Int fields
 * start at 0 and reference fields at null until a setter runs, so an unset value cannot be told
 * apart from an explicit 0. The two list fields reuse item types nested inside FactoryOrder, so
 * this class depends on the shape of FactoryOrder.ProductMainNumVOSBean and its SpecJsonVOSBean.
 */
package com.zr.noodle.bean;

import java.util.List;

public class FactoryOrderHistory {

    /**
     * The stock-prefixed fields, together with stockLongitude and stockLatitude below, are grouped
     * only by prefix; the class never checks them against each other.
     */
    private int stockUser;
    private String stockName;
    private String stockAddress;
    private int balanceId;
    /**
     * conveyUser is stored as an int, while conveyName and conveyPhone are free strings; their
     * setters accept any value, including null or an empty string.
     */
    private int conveyUser;
    private String conveyName;
    private String conveyPhone;
    private int orderNum;
    /**
     * These time-like fields, and conveyDate, conveyMonth, conveyYear and conveyTime, are all
     * plain ints with no conversion between them, so a caller that changes one must update the
     * related ones itself.
     */
    private int conveyDate;
    private int createTime;
    private int takeTime;
    private int sendTime;
    private int endTime;
    private int deliveryType;
    /**
     * Kept as a raw String and never parsed here; any structure inside it is left to the code that
     * reads it.
     */
    private String paramJson;
    private int exceptionNum;
    /**
     * Flag-like values such as isHaveException, isTake, isBalance and stockIsEnd are ints, so
     * their setters accept any int, not only 0 and 1. exceptionNum is not kept in step with
     * isHaveException.
     */
    private int isHaveException;
    private int dateTime;
    private int batchState;
    private int stockIsEnd;
    private int stockEndTime;
    private int conveyMonth;
    private int conveyYear;
    private int conveyTime;
    private int fromBatchId;
    private String licenseTag;
    private String header;
    private String userNo;
    /**
     * The coordinates are typed as Object, so any value can be stored; a reader must check or cast
     * the value before using it as a number.
     */
    private Object stockLongitude;
    private Object stockLatitude;
    private int isTake;
    /**
     * Elements are FactoryOrder.ProductMainNumVOSBean; orderVOS below holds the nested
     * SpecJsonVOSBean type directly, as a flat list that is separate from this one.
     */
    private List<FactoryOrder.ProductMainNumVOSBean> productMainNumVOS;
    private int batchId;
    private int isBalance;

    private List<FactoryOrder.ProductMainNumVOSBean.SpecJsonVOSBean> orderVOS;

    /**
     * batchId and fromBatchId are independent ints; nothing here links one to the other or rejects
     * 0.
     */
    public int getBatchId() {
        return batchId;
    }

    public void setBatchId(int batchId) {
        this.batchId = batchId;
    }

    public int getFromBatchId() {
        return fromBatchId;
    }

    public void setFromBatchId(int fromBatchId) {
        this.fromBatchId = fromBatchId;
    }

    public int getStockUser() {
        return stockUser;
    }

    public void setStockUser(int stockUser) {
        this.stockUser = stockUser;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getStockAddress() {
        return stockAddress;
    }

    public void setStockAddress(String stockAddress) {
        this.stockAddress = stockAddress;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getConveyUser() {
        return conveyUser;
    }

    public void setConveyUser(int conveyUser) {
        this.conveyUser = conveyUser;
    }

    public String getConveyName() {
        return conveyName;
    }

    public void setConveyName(String conveyName) {
        this.conveyName = conveyName;
    }

    public String getConveyPhone() {
        return conveyPhone;
    }

    public void setConveyPhone(String conveyPhone) {
        this.conveyPhone = conveyPhone;
    }

    public String getLicenseTag() {
        return licenseTag;
    }

    public void setLicenseTag(String licenseTag) {
        this.licenseTag = licenseTag;
    }

    public int getConveyDate() {
        return conveyDate;
    }

    public void setConveyDate(int conveyDate) {
        this.conveyDate = conveyDate;
    }

    public int getConveyMonth() {
        return conveyMonth;
    }

    public void setConveyMonth(int conveyMonth) {
        this.conveyMonth = conveyMonth;
    }

    public int getConveyYear() {
        return conveyYear;
    }

    public void setConveyYear(int conveyYear) {
        this.conveyYear = conveyYear;
    }

    public int getConveyTime() {
        return conveyTime;
    }

    public void setConveyTime(int conveyTime) {
        this.conveyTime = conveyTime;
    }

    public String getParamJson() {
        return paramJson;
    }

    public void setParamJson(String paramJson) {
        this.paramJson = paramJson;
    }

    public int getBatchState() {
        return batchState;
    }

    public void setBatchState(int batchState) {
        this.batchState = batchState;
    }

    public int getDateTime() {
        return dateTime;
    }

    public void setDateTime(int dateTime) {
        this.dateTime = dateTime;
    }

    public int getCreateTime() {
        return createTime;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public int getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(int takeTime) {
        this.takeTime = takeTime;
    }

    public int getSendTime() {
        return sendTime;
    }

    public void setSendTime(int sendTime) {
        this.sendTime = sendTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getIsBalance() {
        return isBalance;
    }

    public void setIsBalance(int isBalance) {
        this.isBalance = isBalance;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public int getBalanceId() {
        return balanceId;
    }

    public void setBalanceId(int balanceId) {
        this.balanceId = balanceId;
    }

    public int getIsHaveException() {
        return isHaveException;
    }

    public void setIsHaveException(int isHaveException) {
        this.isHaveException = isHaveException;
    }

    public int getExceptionNum() {
        return exceptionNum;
    }

    public void setExceptionNum(int exceptionNum) {
        this.exceptionNum = exceptionNum;
    }

    public int getIsTake() {
        return isTake;
    }

    public void setIsTake(int isTake) {
        this.isTake = isTake;
    }

    public int getStockIsEnd() {
        return stockIsEnd;
    }

    public void setStockIsEnd(int stockIsEnd) {
        this.stockIsEnd = stockIsEnd;
    }

    public int getStockEndTime() {
        return stockEndTime;
    }

    public void setStockEndTime(int stockEndTime) {
        this.stockEndTime = stockEndTime;
    }

    /**
     * Declared here rather than with the other fields, but it behaves the same way: it defaults to
     * 0, changes only through setEndOrderNum, and is independent of orderNum.
     */
    private int endOrderNum;

    public int getEndOrderNum() {
        return endOrderNum;
    }

    public void setEndOrderNum(int endOrderNum) {
        this.endOrderNum = endOrderNum;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public Object getStockLongitude() {
        return stockLongitude;
    }

    public void setStockLongitude(Object stockLongitude) {
        this.stockLongitude = stockLongitude;
    }

    public Object getStockLatitude() {
        return stockLatitude;
    }

    public void setStockLatitude(Object stockLatitude) {
        this.stockLatitude = stockLatitude;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this object; returns null if the list was never set.
     */
    public List<FactoryOrder.ProductMainNumVOSBean> getProductMainNumVOS() {
        return productMainNumVOS;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * through getProductMainNumVOS.
     */
    public void setProductMainNumVOS(List<FactoryOrder.ProductMainNumVOSBean> productMainNumVOS) {
        this.productMainNumVOS = productMainNumVOS;
    }

    public List<FactoryOrder.ProductMainNumVOSBean.SpecJsonVOSBean> getOrderVOS() {
        return orderVOS;
    }

    /**
     * Shares the list the same way as setProductMainNumVOS: it is kept by reference and may be
     * null.
     */
    public void setOrderVOS(List<FactoryOrder.ProductMainNumVOSBean.SpecJsonVOSBean> orderVOS) {
        this.orderVOS = orderVOS;
    }
}
