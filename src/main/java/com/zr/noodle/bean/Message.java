/*
 * Read-only message record with a type code, title, body text and creation time; it has getters
 * but nothing here sets them.
 */
package com.zr.noodle.bean;

/** 消息 */
public class Message {
    private int msgType;
    private String title;
    private String content;
    private long createTime;

    public int getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
