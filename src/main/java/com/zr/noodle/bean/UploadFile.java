/*
 * Read-only holder for one file's full name, with no setter.
 */
package com.zr.noodle.bean;

/** 上传文件 */
public class UploadFile {
    private String fullName;

    public String getFullName() {
        return fullName;
    }
}
