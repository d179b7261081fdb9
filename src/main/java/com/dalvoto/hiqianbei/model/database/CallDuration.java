package com.dalvoto.hiqianbei.model.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Talk time, in seconds, last saved for an order during its call.
 */
public class CallDuration extends RealmObject {
    @PrimaryKey
    private String orderId;
    private int duration;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
