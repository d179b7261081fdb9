/*
 * Cloud InterestCustom record with no accessors. FIELD_NAME names its "name" field, and CREATOR
 * supports parceling.
 */
package com.dalvoto.hiqianbei.model.lean;

import android.os.Parcelable;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("InterestCustom")
public class InterestCustom extends Base {
  public static final String FIELD_NAME = "name";
  public static final Parcelable.Creator CREATOR = AVObject.AVObjectCreator.instance;
}
