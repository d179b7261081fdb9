/*
 * Wraps one cloud-stored UserAmount record and reads its two integer balances, amount and
 * activeamount, through the same FIELD constants that name those keys.
 */
package com.dalvoto.hiqianbei.model.lean;

import android.os.Parcelable;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("UserAmount")
public class UserAmount extends Base {

    public static final Parcelable.Creator CREATOR = AVObject.AVObjectCreator.instance;

    public static final String FIELD_AMOUNT = "amount";
    public static final String FIELD_ACTIVE_AMOUNT = "activeamount";

    public int getAmount(){
        return getInt(FIELD_AMOUNT);
    }

    public int getActiveAmount(){
        return getInt(FIELD_ACTIVE_AMOUNT);
    }
}
