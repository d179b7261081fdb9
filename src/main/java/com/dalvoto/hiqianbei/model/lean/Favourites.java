/*
 * Cloud Favourites record with no accessors of its own. Base supplies the field names and
 * getString, and CREATOR supports parceling.
 */
package com.dalvoto.hiqianbei.model.lean;

import android.os.Parcelable;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

@AVClassName("Favourites")
public class Favourites extends Base {
  public static final Parcelable.Creator CREATOR = AVObject.AVObjectCreator.instance;
}
