/*
 * Wraps one cloud-stored OrderAsk record, reading its time and ask descriptions, adjust-time flag
 * and state by key. It follows its mentee and order pointers with casts to Mentee and Order. The
 * FIELD constants and FILED_IS_ADJUST_TIME name the same keys the getters use.
 */
package com.dalvoto.hiqianbei.model.lean;

import android.os.Parcelable;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("OrderAsk")
public class OrderAsk extends Base {

    public static final Parcelable.Creator CREATOR = AVObject.AVObjectCreator.instance;

    public static final String FIELD_TIME_DESCRIBE = "timeDescribe";
    public static final String FIELD_ASK_DESCRIBE = "askDescribe";
    public static final String FILED_IS_ADJUST_TIME = "isAdjustTime";

    public boolean getIsAdjustTime() {
        return getBoolean("isAdjustTime");
    }

    public String getTimeDescribe() {
        return getString("timeDescribe");
    }

    public int getState() {
        return getInt("state");
    }

    public Mentee getMentee(){
        return (Mentee)getAVObject("mentee");
    }

    public Order getOrder(){
        return (Order)getAVObject("order");
    }

    public String getAskDescribe() {
        return getString("askDescribe");
    }

}
