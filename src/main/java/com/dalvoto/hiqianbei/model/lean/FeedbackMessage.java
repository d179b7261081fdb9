/*
 * Cloud feedback message and parent of FeedbackTextMessage and FeedbackImageMessage. Content, type
 * code, time, sender flag, user, service account, device model and network are kept in object
 * fields through put and read back with the typed getters. localMessageId and the three display
 * flags are plain Java members that no put here writes, so they exist only on this instance.
 * FeedbackComparator sorts messages by addedAt, and Size is a plain holder for image dimensions.
 */
package com.dalvoto.hiqianbei.model.lean;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVUser;
import com.dalvoto.hiqianbei.model.bean.FeedbackImageMessage;
import com.dalvoto.hiqianbei.model.bean.FeedbackTextMessage;

import java.util.Comparator;
import java.util.Date;

@AVClassName("FeedbackMessage")
public class FeedbackMessage extends Base {

  /**
   * Both type codes are negative. The subclasses pass these same values to their MessageType
   * annotations.
   */
  public static final int FEEDBACK_TYPE_IMG = -3;
  public static final int FEEDBACK_TYPE_TEXT = -2;
  public static final String FIELD_SERVICE = "service";
  public static final String FIELD_CONTENT = "content";
  public static final String FIELD_TYPE = "type";
  public static final String FIELD_ADDED_AT = "addedAt";
  public static final String FIELD_IMAGE = "image";
  public static final String FIELD_IMAGE_WIDTH = "imageWidth";
  public static final String FIELD_IMAGE_HEIGHT = "imageHeight";
  public static final String FIELD_MODEL = "model";
  public static final String FIELD_NETWORK = "network";
  /**
   * Suggested values for FIELD_NETWORK. setNetwork accepts any string, so nothing limits the field
   * to these four.
   */
  public static final String NETWORK_WIFI = "wifi";
  public static final String NETWORK_4G = "4G";
  public static final String NETWORK_3G = "3G";
  public static final String NETWORK_2G = "2G";
  public static final String FIELD_IS_USER_SEND = "isUserSend";
  /**
   * Filled by the subclass constructors that build new messages, from
   * FeedbackManager.buildMessageId. It stays null for objects made by the other constructors.
   */
  private String localMessageId;
  /**
   * The three flags default to false and change only through their setters.
   */
  private boolean isShowProcessing = false;
  private boolean isShowSendFail = false;
  private boolean isLocal = false;

  public FeedbackMessage() {
  }

  /**
   * Turns an image message back into a plain FeedbackMessage. It copies type, time, sender flag,
   * image and size, and sets the current user as sender. The local id and display flags are not
   * copied, so they start empty or false.
   */
  public FeedbackMessage(FeedbackImageMessage feedbackImageMessage) {
    setContent(feedbackImageMessage.getContent());
    setUser(User.getInstance().getUser());
    setIsUserSend(feedbackImageMessage.isUserSend());
    setType(feedbackImageMessage.getType());
    setAddedAt(feedbackImageMessage.getAddedAt());
    put(FIELD_IMAGE, feedbackImageMessage.getImage());
    // Dimensions come through the subclass getters, which read the same width and height fields
    // this constructor writes.
    put(FIELD_IMAGE_WIDTH, feedbackImageMessage.getImageWidth());
    put(FIELD_IMAGE_HEIGHT, feedbackImageMessage.getImageHeight());
  }

  /**
   * Copies only content, sender flag, type and time, and sets the current user. No local id or
   * display flags carry over.
   */
  public FeedbackMessage(FeedbackTextMessage feedbackTextMessage) {
    setContent(feedbackTextMessage.getContent());
    setUser(User.getInstance().getUser());
    setIsUserSend(feedbackTextMessage.isUserSend());
    setType(feedbackTextMessage.getType());
    setAddedAt(feedbackTextMessage.getAddedAt());
  }

  public boolean isLocal() {
    return isLocal;
  }

  public void setIsLocal(boolean isLocal) {
    this.isLocal = isLocal;
  }

  public boolean isShowProcessing() {
    return isShowProcessing;
  }

  public void setIsShowProcessing(boolean isShowProcessing) {
    this.isShowProcessing = isShowProcessing;
  }

  public boolean isShowSendFail() {
    return isShowSendFail;
  }

  public void setIsShowSendFail(boolean isShowSendFail) {
    this.isShowSendFail = isShowSendFail;
  }

  /**
   * Get local message id.
   *
   * @return local message id.
   */
  public String getLocalMessageId() {
    return localMessageId;
  }

  /**
   * Set local message id.
   *
   * @param localMessageId local message id.
   */
  public void setLocalMessageId(String localMessageId) {
    this.localMessageId = localMessageId;
  }

  /**
   * Get feedback message content.
   *
   * @return msg content.
   */
  public String getContent() {
    return getString(FIELD_CONTENT);
  }

  /**
   * Get sender phone model.
   *
   * @return phone model string.
   */
  public String getModel() {
    return getString(FIELD_MODEL);
  }

  /**
   * Get sender connected network information.
   *
   * @return network string.
   */
  public String getNetwork() {
    return getString(FIELD_NETWORK);
  }

  /**
   * Get the service AVUser.
   *
   * @return service AVUser.
   */
  public AVUser getService() {
    return getAVUser(FIELD_SERVICE);
  }

  /**
   * Get feedback message type.
   *
   * @return int value of type.
   */
  public int getType() {
    return getInt(FIELD_TYPE);
  }

  /**
   * Get the user this message belong to.
   *
   * @return AVUser of the user.
   */
  public AVUser getUser() {
    return getAVUser(FIELD_USER);
  }

  /**
   * Check if the feedback message is sent by user.
   *
   * @return true, if message is sent by user, otherwise false.
   */
  public boolean isUserSend() {
    return getBoolean(FIELD_IS_USER_SEND);
  }

  public void setIsUserSend(boolean isUserSend) {
    put(FIELD_IS_USER_SEND, isUserSend);
  }

  public void setType(int type) {
    put(FIELD_TYPE, type);
  }

  public void setNetwork(String network) {
    put(FIELD_NETWORK, network);
  }

  public void setModel(String model) {
    put(FIELD_MODEL, model);
  }

  public void setService(AVUser service) {
    put(FIELD_SERVICE, service);
  }

  public void setUser(AVUser user) {
    put(FIELD_USER, user);
  }

  public void setContent(String content) {
    put(FIELD_CONTENT, content);
  }

  public void setAddedAt(Date addAt) {
    put(FIELD_ADDED_AT, addAt);
  }

  public Date getAddedAt() {
    return getDate(FIELD_ADDED_AT);
  }

  public static class FeedbackComparator implements Comparator<FeedbackMessage> {

    @Override
    public int compare(FeedbackMessage lhs, FeedbackMessage rhs) {
      // Orders by addedAt, so a sort puts the oldest message first. Both messages must have
      // addedAt set, because a null date on either side makes compareTo throw
      // NullPointerException.
      return lhs.getAddedAt().compareTo(rhs.getAddedAt());
    }
  }

  /**
   * Stores width and height as plain ints, defaulting to 0 with the no-argument constructor. It is
   * not linked to the image width and height fields.
   */
  public static class Size {
    private int width;
    private int height;

    public Size() {
    }

    public Size(int width, int height) {
      this.width = width;
      this.height = height;
    }

    public int getWidth() {
      return width;
    }

    public void setWidth(int width) {
      this.width = width;
    }

    public int getHeight() {
      return height;
    }

    public void setHeight(int height) {
      this.height = height;
    }
  }
}
