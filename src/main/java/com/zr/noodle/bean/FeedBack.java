/*
 * Feedback bean pairing the user's content and image with the reply text dealContent and a long
 * creation time, all read-only.
 */
package com.zr.noodle.bean;

/** 意见反馈 */
public class FeedBack {
    private String content;
    private String contentImg;
    private String dealContent;
    private long createTime;

    public String getContent() {
        return content;
    }

    public String getContentImg() {
        return contentImg;
    }

    public String getDealContent() {
        return dealContent;
    }

    public long getCreateTime() {
        return createTime;
    }
}
