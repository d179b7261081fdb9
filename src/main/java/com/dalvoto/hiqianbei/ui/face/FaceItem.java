/*
 * Holds one face cell's drawable id and text. An item with neither set (id 0, text null) is a
 * blank padding cell.
 */
package com.dalvoto.hiqianbei.ui.face;

public class FaceItem {
    private int resId;
    private String text;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
