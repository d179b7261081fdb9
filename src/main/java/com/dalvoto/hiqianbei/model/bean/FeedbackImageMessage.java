/*
 * Image feedback message stored under the same cloud class name as FeedbackMessage and tagged with
 * the image type code. The file constructor wraps a local file as an AVFile, puts it in the image
 * field and then assigns a local message id. The copy constructor rebuilds an image message from a
 * plain FeedbackMessage. Width and height live in object fields, not in Java fields.
 */
package com.dalvoto.hiqianbei.model.bean;

import com.avos.avoscloud.AVClassName;
import com.avos.avoscloud.AVFile;
import com.dalvoto.hiqianbei.messaging.FeedbackManager;
import com.dalvoto.hiqianbei.messaging.FeedbackManager.MessageType;
import com.dalvoto.hiqianbei.model.lean.FeedbackMessage;
import com.dalvoto.hiqianbei.model.lean.User;

import java.io.File;
import java.io.IOException;
import java.util.Date;

@AVClassName("FeedbackMessage")
@MessageType(FeedbackMessage.FEEDBACK_TYPE_IMG)
public class FeedbackImageMessage extends FeedbackMessage {
  private String localImagePath;
  private AVFile image;

  public FeedbackImageMessage(String localImagePath) {
    // init runs first, so the sender flag, type and timestamp are already set when buildMessageId
    // receives this object.
    init();
    this.localImagePath = localImagePath;
    try {
      File imageFile = new File(localImagePath);
      // If the file can't be read, the constructor fails instead of storing a null image under
      // FIELD_IMAGE.
      image = AVFile.withFile(imageFile.getName(), imageFile);
    } catch (IOException e) {
      e.printStackTrace();
      // The IOException is kept as the cause. Callers see an unchecked exception with the failing
      // path.
      throw new IllegalArgumentException("Cannot read image file: " + localImagePath, e);
    }
    put(FeedbackMessage.FIELD_IMAGE, image);
    // The id is built only after the image has been put, so everything this constructor sets is
    // present on the object when it is passed in.
    setLocalMessageId(FeedbackManager.buildMessageId(this));
  }

  public void setImageWidth(int width) {
    put(FeedbackMessage.FIELD_IMAGE_WIDTH, width);
  }

  public int getImageWidth() {
    return getInt(FeedbackMessage.FIELD_IMAGE_WIDTH);
  }

  public void setImageHeight(int height) {
    put(FeedbackMessage.FIELD_IMAGE_HEIGHT, height);
  }

  public int getImageHeight() {
    return getInt(FeedbackMessage.FIELD_IMAGE_HEIGHT);
  }

  /**
   * Unlike the file constructor, this one leaves localImagePath null and assigns no local message
   * id.
   */
  public FeedbackImageMessage(FeedbackMessage feedbackMessage) {
    init();
    setContent(feedbackMessage.getContent());
    // The sender becomes the current user rather than the source message's user. isUserSend is
    // forced to true whatever the source says.
    setUser(User.getInstance().getUser());
    setIsUserSend(true);
    setType(feedbackMessage.getType());
    // Overwrites the creation time set by init, so the copy keeps the source message's time.
    setAddedAt(feedbackMessage.getAddedAt());
    setImage(feedbackMessage.getAVFile(FeedbackMessage.FIELD_IMAGE));
    setImageHeight(feedbackMessage.getInt(FeedbackMessage.FIELD_IMAGE_HEIGHT));
    setImageWidth(feedbackMessage.getInt(FeedbackMessage.FIELD_IMAGE_WIDTH));
  }

  private void init() {
    setIsUserSend(true);
    setType(FeedbackMessage.FEEDBACK_TYPE_IMG);
    setAddedAt(new Date());
  }

  public String getLocalImagePath() {
    return localImagePath;
  }

  public AVFile getImage() {
    return getAVFile(FeedbackMessage.FIELD_IMAGE);
  }

  public void setImage(AVFile image) {
    put(FeedbackMessage.FIELD_IMAGE, image);
  }
}
