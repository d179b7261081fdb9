package com.dalvoto.hiqianbei.model.database;

import io.realm.RealmObject;

/**
 * One cached home banner: its place in the list and the banner bean as JSON.
 */
public class BannerCache extends RealmObject {
    private int position;
    private String json;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
