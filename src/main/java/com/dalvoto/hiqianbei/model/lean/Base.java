/*
 * Base of the app's cloud object classes. It defines shared field names, including dotted paths
 * built by joining names with ".". It also overrides getString so callers never receive null.
 * Missing or non-string values come back as "".
 */
package com.dalvoto.hiqianbei.model.lean;

import com.avos.avoscloud.AVObject;

public class Base extends AVObject {
  public static final String FIELD_INTEREST = "interest";
  public static final String FIELD_MENTEE = "mentee";
  public static final String FIELD_MENTOR = "mentor";
  public static final String FIELD_ORDER = "order";
  public static final String FIELD_RELEASE = "release";
  public static final String FIELD_TITLE = "title";
  public static final String FIELD_TOPIC = "topic";
  public static final String FIELD_USER = "user";
  public static final String FIELD_INSTALLATION = "installation";
  public static final String FIELD_PHOTOS = "photos";
  public static final String FIELD_STATE = "state";
  /**
   * Joins "mentor", "." and "photos" into "mentor.photos". The topic paths below nest one more
   * level, e.g. "topic.mentor.user.avatar".
   */
  public static final String FIELD_MENTOR_PHOTOS = FIELD_MENTOR + "." + FIELD_PHOTOS;
  public static final String FIELD_USER_AVATAR = FIELD_USER + "." + "avatar";

  public static final String FIELD_TOPIC_MENTOR = FIELD_TOPIC + "." + FIELD_MENTOR;
  public static final String FIELD_TOPIC_MENTOR_PHOTOS = FIELD_TOPIC_MENTOR + "." + FIELD_PHOTOS;
  public static final String FIELD_TOPIC_MENTOR_USER = FIELD_TOPIC_MENTOR + "." + FIELD_USER;
  public static final String FIELD_TOPIC_MENTOR_USER_AVATAR = FIELD_TOPIC_MENTOR_USER + "." + "avatar";
  public static final String FIELD_PAIDAT = "paidAt";
  public static final String FIELD_ORDER_ALREADY_CALL_DURATION = "alreadyCallDuration";

  @Override
  public String getString(String key) {
    // E.g. a field holding the number 5, or no value at all, yields "" rather than a string form
    // or null.
    Object value = get(key);
    if (value instanceof String) {
      return (String) value;
    } else {
      return "";
    }
  }
}
