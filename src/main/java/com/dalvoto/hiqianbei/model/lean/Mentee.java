/*
 * Cloud Mentee profile exposing school, major, grade and intro, plus the owning user. The four
 * text getters go through Base.getString, so absent fields give "" rather than null.
 */
package com.dalvoto.hiqianbei.model.lean;

import android.os.Parcelable;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

@AVClassName("Mentee")
public class Mentee extends Base {
  public static final Parcelable.Creator CREATOR = AVObject.AVObjectCreator.instance;

  public String getSchool() {
    return getString("school");
  }

  public String getMajor() {
    return getString("major");
  }

  public String getGrade() {
    return getString("grade");
  }

  public String getIntro() {
    return getString("intro");
  }

  public AVUser getUser() {
    return getAVUser(FIELD_USER);
  }
}
