package com.dalvoto.hiqianbei.model.bean;

/**
 * A hot search tag from the cloud function tagList.
 */
public class HotSearchTag {

    private String objectId;
    private String name;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
