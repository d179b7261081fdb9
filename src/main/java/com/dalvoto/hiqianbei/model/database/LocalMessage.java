package com.dalvoto.hiqianbei.model.database;

import com.avos.avoscloud.im.v2.AVIMMessage;

import java.util.Comparator;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A chat message kept on this device, sent from fromId to toId. msgType is 1 for text and 2 for an
 * image; localContent holds the text or the image's local path.
 */
public class LocalMessage extends RealmObject {
  @PrimaryKey
  private String localMessageId;
  private int msgType;
  private String fromId;
  private String toId;
  private long timestamp;
  private String localContent;

  public String getLocalMessageId() {
    return localMessageId;
  }

  public void setLocalMessageId(String localMessageId) {
    this.localMessageId = localMessageId;
  }

  public int getMsgType() {
    return msgType;
  }

  public void setMsgType(int msgType) {
    this.msgType = msgType;
  }

  public String getFromId() {
    return fromId;
  }

  public void setFromId(String fromId) {
    this.fromId = fromId;
  }

  public String getToId() {
    return toId;
  }

  public void setToId(String toId) {
    this.toId = toId;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public String getLocalContent() {
    return localContent;
  }

  public void setLocalContent(String localContent) {
    this.localContent = localContent;
  }

  /**
   * Oldest message first.
   */
  public static class AVIMMessageComparator implements Comparator<AVIMMessage> {
    @Override
    public int compare(AVIMMessage lhs, AVIMMessage rhs) {
      return Long.compare(lhs.getTimestamp(), rhs.getTimestamp());
    }
  }
}
