/*
 * Cloud Comment record with typed getters over its fields, its topic and its author. The two
 * author helpers fall back when data is missing: the nickname becomes the fixed anonymous label,
 * and the avatar becomes null. CREATOR reuses the SDK's shared creator so instances can be
 * parceled.
 */
package com.dalvoto.hiqianbei.model.lean;

import android.os.Parcelable;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVUser;

import java.util.Date;

@AVClassName("Comment")
public class Comment extends Base {
  public static final String FIELD_CONTENT = "content";
  public static final String FIELD_COMMENT_AT = "commentAt";
  public static final String FIELD_IS_ANONYMOUS = "isAnonymous";
  public static final Parcelable.Creator CREATOR = AVObject.AVObjectCreator.instance;

  public String getTitle() {
    return getString(Base.FIELD_TITLE);
  }

  public String getContent() {
    return getString(FIELD_CONTENT);
  }

  public Date getCommentAt() {
    return getDate(FIELD_COMMENT_AT);
  }

  public int getOrder() {
    return getInt(FIELD_ORDER);
  }

  public int getState() {
    return getInt(FIELD_STATE);
  }

  public Topic getTopic() {
    return (Topic) getAVObject(FIELD_TOPIC);
  }

  public AVUser getUser() {
    return getAVUser(FIELD_USER);
  }

  /**
   * Two fallback cases give the anonymous label: no user is attached, or the user has no nickname.
   * AVUser.getString is not Base's override, so null has to be checked here.
   */
  public String getUserNickname() {
    AVUser user = getUser();
    String nickname = "匿名";
    if (user != null) {
      nickname = user.getString("nickname");
      if (nickname == null) {
        nickname = "匿名";
      }
    }
    return nickname;
  }

  /**
   * Returns null when no user is attached or the user has no avatar, so callers must handle null.
   */
  public AVFile getUserAvatar() {
    AVUser user = getUser();
    AVFile avatar = null;
    if (user != null) {
      avatar = user.getAVFile("avatar");
    }
    return avatar;
  }
}
