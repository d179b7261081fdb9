/*
 * Cloud CommentReply record exposing its state, content, reply time and parent Comment. Content is
 * read with the literal key "content" through Base.getString, so a missing value gives "".
 */
package com.dalvoto.hiqianbei.model.lean;

import android.os.Parcelable;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVObject;

import java.util.Date;

@AVClassName("CommentReply")
public class CommentReply extends Base {
  public static final String FIELD_REPLYAT = "replyAt";
  public static final String FIELD_COMMENT = "comment";
  public static final Parcelable.Creator CREATOR = AVObject.AVObjectCreator.instance;

  public int getState() {
    return getInt(Base.FIELD_STATE);
  }

  public String getContent() {
    return getString("content");
  }

  public Date getReplyAt() {
    return getDate(CommentReply.FIELD_REPLYAT);
  }

  public Comment getComment() {
    return (Comment) getAVObject(CommentReply.FIELD_COMMENT);
  }
}
