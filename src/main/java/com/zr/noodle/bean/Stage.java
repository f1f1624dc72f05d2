/*
 * Mutable scene record with an int order number, scene id, VR id, name and image, each with a
 * getter and setter. Vr keeps a list of these in sceneList, and each scene also carries its own
 * vrId.
 */
package com.zr.noodle.bean;

/** VR场景 */
public class Stage {
    private int orderNo;
    private String sceneId;
    private String vrId;
    private String sceneName;
    private String sceneImg;

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getVrId() {
        return vrId;
    }

    public void setVrId(String vrId) {
        this.vrId = vrId;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSceneImg() {
        return sceneImg;
    }

    public void setSceneImg(String sceneImg) {
        this.sceneImg = sceneImg;
    }
}
