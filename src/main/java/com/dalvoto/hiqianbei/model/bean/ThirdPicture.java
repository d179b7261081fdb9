package com.dalvoto.hiqianbei.model.bean;

/**
 * An item of the share grid: its label and icon.
 */
public class ThirdPicture {

    private final String title;
    private final int imgId;

    public ThirdPicture(String title, int imgId) {
        this.title = title;
        this.imgId = imgId;
    }

    public String getTitle() {
        return title;
    }

    public int getImgId() {
        return imgId;
    }
}
