/*
 * Shared field-name strings for Realm objects. Implementing classes inherit them as constants, so
 * the names are written once.
 */
package com.dalvoto.hiqianbei.model.database;

/**
 * Common Field in Realm Object.
 */
public interface FieldCommon {

  String FIELD_MSG_TYPE = "msgType";
  String FIELD_FROM = "fromId";
  String FIELD_TO = "toId";
  String FIELD_TIMESTAMP = "timestamp";
  String FIELD_STATE = "state";
  String FIELD_LOCAL_CONTENT = "localContent";
  String FIELD_USER_ID = "userId";
  String FIELD_PUSH_LG_ID = "pushLogId";
  String FIELD_RECEIVE_TIME = "receiveTime";
  String FIELD_ORDER_ID = "orderId";
}
