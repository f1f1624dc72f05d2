/*
 * Member profile with login details, flags, order counts and money figures. It is Serializable, so
 * it can travel in Intent extras or a Bundle. Sixteen fields, id through sex, have setters and can
 * be set or changed in code. The thirteen fields from birthday onward have getters only, so an
 * instance built in code carries them as null or 0 unless they are filled by reflection.
 */
package com.zr.noodle.bean;

import java.io.Serializable;

/** 会员信息，也是本地账号表的实体 */
public class MemberInfo implements Serializable {
    /**
     * Boxed Long, unlike the other numeric fields, so it can be null.
     */
    private Long id;
    private String userId;
    private String phone;
    private String pwd;
    private String accessToken;
    private String header;
    private int memberType;
    /**
     * loginTime and birthday are longs with no unit fixed by this class.
     */
    private long loginTime;
    private String pushKey;
    /**
     * isDepot, isStaff and isHaveMsg are int flags rather than booleans, and the class puts no
     * limit on their values.
     */
    private int isDepot;
    private int isStaff;
    private int purchaseType;
    /**
     * Same field name as in AuthInfo, which returns it through getAuditState instead.
     */
    private int verifyState;
    private String userName;
    private String nickName;
    private int sex;
    private long birthday;
    private String licenseName;
    private String licenseTag;
    private String userNo;
    private String address;
    private int isHaveMsg;
    /**
     * These order counters have getters only, and this class never updates them.
     */
    private int notPayCount;
    private int delivering;
    private int notSendCount;
    /**
     * Four doubles in two pairs, money with usedMoney and balance with usedBalance. No relation
     * between them is enforced here.
     */
    private double money;
    private double usedMoney;
    private double balance;
    private double usedBalance;

    public Long getId() {
        return id;
    }

    /**
     * The setters store values as given, with no checks for null or range.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getPushKey() {
        return pushKey;
    }

    public void setPushKey(String pushKey) {
        this.pushKey = pushKey;
    }

    public int getIsDepot() {
        return isDepot;
    }

    public void setIsDepot(int isDepot) {
        this.isDepot = isDepot;
    }

    public int getIsStaff() {
        return isStaff;
    }

    public void setIsStaff(int isStaff) {
        this.isStaff = isStaff;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public int getVerifyState() {
        return verifyState;
    }

    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public String getLicenseName() {
        return licenseName;
    }

    public String getLicenseTag() {
        return licenseTag;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getAddress() {
        return address;
    }

    public int getIsHaveMsg() {
        return isHaveMsg;
    }

    public int getNotPayCount() {
        return notPayCount;
    }

    public int getDelivering() {
        return delivering;
    }

    public int getNotSendCount() {
        return notSendCount;
    }

    public double getMoney() {
        return money;
    }

    public double getUsedMoney() {
        return usedMoney;
    }

    public double getBalance() {
        return balance;
    }

    public double getUsedBalance() {
        return usedBalance;
    }
}
