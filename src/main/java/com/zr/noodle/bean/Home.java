/*
 * Groups three parts of a home payload: a MemberInfo plus lists of Ads and Notice, each with a
 * plain getter and setter.
 */
package com.zr.noodle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so the JVM derives one from the class shape, and adding or
 * changing fields changes it.
 */
public class Home implements Serializable{

    /**
     * userInfo : {}
     * noticeList : [{}]
     * advList : [{}]
     */

    private MemberInfo userInfo;
    private List<Ads> advList;
    private List<Notice> noticeList;

    public MemberInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MemberInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<Ads> getAdvList() {
        return advList;
    }

    public void setAdvList(List<Ads> advList) {
        this.advList = advList;
    }

    public List<Notice> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<Notice> noticeList) {
        this.noticeList = noticeList;
    }

}
