/*
 * Cloud Interests record linking a user to a list of interests. getList returns the stored list
 * under the declared element type without checking that each element really is an Interest.
 */
package com.dalvoto.hiqianbei.model.lean;

import android.os.Parcelable;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

import java.util.List;

@AVClassName("Interests")
public class Interests extends Base {

  public static final Parcelable.Creator CREATOR = AVObject.AVObjectCreator.instance;
  public static String FIELD_INTEREST = "interest";

  public List<Interest> getInterest() {
    return getList(FIELD_INTEREST);
  }

  public AVUser getUser() {
    return getAVUser(FIELD_USER);
  }
}
