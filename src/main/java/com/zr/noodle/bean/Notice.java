/*
 * Read-only notice record with an id, title, detail text, creation time and view count. Because it
 * is Serializable, a whole notice can be put into an Intent or Bundle.
 */
package com.zr.noodle.bean;

import java.io.Serializable;

/** 公告 */
public class Notice implements Serializable {
    private String noticeId;
    private String noticeTitle;
    private String noticeDetail;
    private long createTime;
    private int viewNum;

    public String getNoticeId() {
        return noticeId;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeDetail() {
        return noticeDetail;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getViewNum() {
        return viewNum;
    }
}
