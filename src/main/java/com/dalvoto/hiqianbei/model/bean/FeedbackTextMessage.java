/*
 * Text feedback message under the FeedbackMessage cloud class. Every constructor first marks it
 * user-sent, sets the text type and stamps the current time. The content constructor then assigns
 * a local id. The copy constructor overwrites type, flag and time with the source's values and
 * sets the current user.
 */
package com.dalvoto.hiqianbei.model.bean;

import com.avos.avoscloud.AVClassName;
import com.dalvoto.hiqianbei.messaging.FeedbackManager;
import com.dalvoto.hiqianbei.messaging.FeedbackManager.MessageType;
import com.dalvoto.hiqianbei.model.lean.FeedbackMessage;
import com.dalvoto.hiqianbei.model.lean.User;

import java.util.Date;

@AVClassName("FeedbackMessage")
@MessageType(FeedbackMessage.FEEDBACK_TYPE_TEXT)
public class FeedbackTextMessage extends FeedbackMessage {
  @Deprecated
  public FeedbackTextMessage() {
    init();
  }

  public FeedbackTextMessage(String content) {
    init();
    setContent(content);
    setLocalMessageId(FeedbackManager.buildMessageId(this));
  }

  public FeedbackTextMessage(FeedbackMessage msg) {
    init();
    setContent(msg.getContent());
    setUser(User.getInstance().getUser());
    setIsUserSend(msg.isUserSend());
    setType(msg.getType());
    setAddedAt(msg.getAddedAt());
  }

  private void init() {
    setIsUserSend(true);
    setType(FEEDBACK_TYPE_TEXT);
    setAddedAt(new Date());
  }
}
