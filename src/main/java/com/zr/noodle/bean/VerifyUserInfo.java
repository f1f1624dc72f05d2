/*
 * Verification record: verify and audit state codes, a failure reason, names, contact phone, area
 * and address, coordinates, certificate number, three image fields and a delivery type.
 * verifyState is the only field with a setter, so code can change that state on an existing
 * object. Every other field is read-only here.
 */
package com.zr.noodle.bean;

/** 商家认证信息 */
public class VerifyUserInfo {
    private int verifyState;
    /**
     * auditState is separate from verifyState, and this class keeps no link between the two or
     * with failReason.
     */
    private int auditState;
    private String failReason;
    private String userName;
    private String licenseName;
    private String contactPhone;
    private String areaName;
    private String address;
    /**
     * The coordinates are plain doubles; an unset one reads as 0.
     */
    private double latitude;
    private double longitude;
    private String certNo;
    /**
     * The three image fields are strings, not bitmaps.
     */
    private String certFrontImg;
    private String certBackImg;
    private String foodLicenseImg;
    private int deliveryType;

    public int getVerifyState() {
        return verifyState;
    }

    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }

    public int getAuditState() {
        return auditState;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getUserName() {
        return userName;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getCertFrontImg() {
        return certFrontImg;
    }

    public String getCertBackImg() {
        return certBackImg;
    }

    public String getFoodLicenseImg() {
        return foodLicenseImg;
    }

    public int getDeliveryType() {
        return deliveryType;
    }
}
