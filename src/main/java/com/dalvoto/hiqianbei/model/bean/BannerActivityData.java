package com.dalvoto.hiqianbei.model.bean;

import java.io.Serializable;

/**
 * A home banner from the cloud function getBanners: the image, and where a tap leads
 * (jumpType "url", "topic" or "mentor"; target is the URL or the object id).
 */
public class BannerActivityData implements Serializable {

    private String photo;
    private String jumpType;
    private String target;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
