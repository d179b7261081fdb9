package com.dalvoto.hiqianbei.model.bean;

/**
 * An interest (job) tag from the cloud function interestList; selected when the user has chosen it.
 */
public class Interest {

    private String objectId;
    private String name;
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
