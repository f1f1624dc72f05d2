/*
 * Bean holding one platform document's text content, read-only.
 */
package com.zr.noodle.bean;

/** 平台文档 */
public class Document {
    private String content;

    public String getContent() {
        return content;
    }
}
