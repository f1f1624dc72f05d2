/*
 * Read-only VR work with an id, name, description, cover image, music id and name, a draft flag
 * stored as an int, a view count and its list of Stage scenes.
 */
package com.zr.noodle.bean;

import java.util.List;

/** VR作品 */
public class Vr {
    private String vrId;
    private String vrName;
    private String vrDes;
    private String vrImg;
    private String musicId;
    private String musicName;
    /**
     * isDraft is an int, not a boolean, and this class does not say which values mean draft.
     */
    private int isDraft;
    private int viewNum;
    private List<Stage> sceneList;

    public String getVrId() {
        return vrId;
    }

    public String getVrName() {
        return vrName;
    }

    public String getVrDes() {
        return vrDes;
    }

    public String getVrImg() {
        return vrImg;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public int getIsDraft() {
        return isDraft;
    }

    public int getViewNum() {
        return viewNum;
    }

    public List<Stage> getSceneList() {
        return sceneList;
    }
}
