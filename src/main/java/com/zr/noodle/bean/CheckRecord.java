/*
 * Record bean with a long createTime, a nick name and an image, read through getters only.
 */
package com.zr.noodle.bean;

/** 对账记录 */
public class CheckRecord {
    private long createTime;
    private String nickName;
    private String img;

    public long getCreateTime() {
        return createTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getImg() {
        return img;
    }
}
