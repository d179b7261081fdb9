/*
 * Wraps one cloud-stored WhiteList record holding a mobile phone number and an integer status.
 * Each getter reads the same key its FIELD constant names.
 */
package com.dalvoto.hiqianbei.model.lean;

import android.os.Parcelable;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("WhiteList") //Specify the Class name of the sub-class.
public class WhiteList extends Base {

    public static final Parcelable.Creator CREATOR = AVObject.AVObjectCreator.instance;

    public static final String FIELD_MOBILE_PHONE_NUMBER = "mobilePhoneNumber";
    public static final String FIELD_STATUS = "status";

    public String getMobilePhoneNumber() {
        return getString("mobilePhoneNumber");
    }

    public int getStatus() {
        return getInt("status");
    }
}
