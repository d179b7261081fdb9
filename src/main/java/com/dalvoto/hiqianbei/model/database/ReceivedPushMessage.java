/*
 * Realm record of a push message, keyed by pushLogId, noting whether it was received and its
 * receive time. It implements FieldCommon for the shared field names.
 */
package com.dalvoto.hiqianbei.model.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ReceivedPushMessage extends RealmObject implements FieldCommon {
  //If the push message is received or not.
  private boolean received;
  //Local Push message id.
  @PrimaryKey
  private String pushLogId;
  private long receiveTime;

  public boolean isReceived() {
    return received;
  }

  public void setReceived(boolean received) {
    this.received = received;
  }

  public String getPushLogId() {
    return pushLogId;
  }

  public void setPushLogId(String pushLogId) {
    this.pushLogId = pushLogId;
  }

  public long getReceiveTime() {
    return receiveTime;
  }

  public void setReceiveTime(long receiveTime) {
    this.receiveTime = receiveTime;
  }
}
