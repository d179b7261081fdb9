/*
 * Cloud Interest record with value and profession read through Base.getString, so missing fields
 * give "". FIELD_ORDER repeats Base's "order" name.
 */
package com.dalvoto.hiqianbei.model.lean;

import android.os.Parcelable;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("Interest")
public class Interest extends Base {
  public static final String FIELD_ORDER = "order";
  public static final Parcelable.Creator CREATOR = AVObject.AVObjectCreator.instance;

  public String getValue() {
    return getString("value");
  }

  public String getProfession() {
    return getString("profession");
  }
}
