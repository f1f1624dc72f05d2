/*
 * Advertisement bean with id, type, title, image and detail text. It exposes only getters and is
 * Serializable, so it can be put into Intent extras or a Bundle.
 */
package com.zr.noodle.bean;

import java.io.Serializable;

/** 广告 */
public class Ads implements Serializable {
    private String advId;
    private int advType;
    private String advTitle;
    private String advImg;
    private String advDetail;

    public String getAdvId() {
        return advId;
    }

    public int getAdvType() {
        return advType;
    }

    public String getAdvTitle() {
        return advTitle;
    }

    public String getAdvImg() {
        return advImg;
    }

    public String getAdvDetail() {
        return advDetail;
    }
}
