/*
 * Read-only holder for a single music name, with no setter.
 */
package com.zr.noodle.bean;

/** 背景音乐 */
public class Music {
    private String musicName;

    public String getMusicName() {
        return musicName;
    }
}
