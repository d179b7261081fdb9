/*
 * Runs feedback sends and page loads off the calling thread: sendMessage and loadMessages start a
 * new thread for each call. Each task posts its result as a Message to the shared handler, and
 * MessageCallback turns that Message into an event. Tasks call copyMessage to convert an outgoing
 * message before saving it, and toTypedMessages to turn a loaded page into text or image messages.
 */
package com.dalvoto.hiqianbei.messaging;

import android.os.Handler;
import android.text.TextUtils;

import com.dalvoto.hiqianbei.model.bean.FeedbackImageMessage;
import com.dalvoto.hiqianbei.model.bean.FeedbackTextMessage;
import com.dalvoto.hiqianbei.model.lean.FeedbackMessage;
import com.dalvoto.hiqianbei.model.lean.User;
import com.dalvoto.hiqianbei.util.DateFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天的管理类
 */
public class FeedbackManager {
  /**
   * Result codes that the send and load tasks set as Message.what and that MessageCallback
   * matches.
   */
  static final int MSG_TEXT_SENT = 10001;
  static final int MSG_TEXT_FAILED = 10002;
  static final int MSG_IMAGE_SENT = 10003;
  static final int MSG_IMAGE_FAILED = 10004;
  static final int MSG_LIST_LOADED = 10005;
  static final int PAGE_SIZE= 15;

  private static FeedbackManager instance;
  /**
   * Handler(Callback) binds to the looper of the thread that first creates the manager, so
   * MessageCallback runs on that thread, and that thread needs a prepared Looper.
   */
  Handler handler = new Handler(new MessageCallback(this));

  public static FeedbackManager getInstance() {
    if(instance == null) {
      instance = new FeedbackManager();
    }
    return instance;
  }

  /**
   * A message of any other type is ignored and no thread starts.
   */
  public void sendMessage(FeedbackMessage message) {
    if(message instanceof FeedbackTextMessage) {
      (new Thread(new TextSendTask(this, message))).start();
    }
    else if(message instanceof FeedbackImageMessage) {
      (new Thread(new ImageSendTask(this, message))).start();
    }
  }

    public void loadMessages(int currentPage) {
      (new Thread(new LoadPageTask(this, currentPage))).start();
    }

  public static String buildMessageId(FeedbackMessage leanMessage) {
    if(leanMessage == null) return null;
    
    // The current time in milliseconds is appended to the content (for images, the local path)
    // before DateFormatter.digest, so the same text sent twice gets different ids.
    Date now = new Date();
    if(leanMessage instanceof FeedbackTextMessage) {
      return DateFormatter.digest(leanMessage.getContent() + now.getTime());
    }
    else if(leanMessage instanceof FeedbackImageMessage) {
      String localImagePath = ((FeedbackImageMessage) leanMessage).getLocalImagePath();
      // An image with no local path gets a null id.
      if(TextUtils.isEmpty(localImagePath)){
        return null;
      }else {
        return DateFormatter.digest(((FeedbackImageMessage) leanMessage).getLocalImagePath() + now.getTime());
      }
    }
    else {
      return DateFormatter.digest(leanMessage.getContent() + now.getTime());
    }
  }

  public FeedbackTextMessage createAutoReply() {
    FeedbackTextMessage reply = new FeedbackTextMessage("您的反馈我们已经收到，Hi前辈小秘书会尽快回复您。");
    reply.setIsUserSend(false);
    
    return reply;
  }

  /* 反馈消息类型 */
  public @interface MessageType {
    int value() default -1;
    int TYPE_NONE = -1;

    int TYPE_TEXT = -2;
    int TYPE_IMAGE = -3;
  }

  final FeedbackMessage copyMessage(FeedbackMessage message) {
    FeedbackMessage leanMessage = null;
    // With no logged-in user a tip is shown and null is returned; the send tasks pass that null on
    // to saveFeedback unchanged.
    if(User.getInstance().getUser() == null) {
      DateFormatter.showTips("您长时间未登录，需重新登录后才能正常反馈");
    }
    else {
      if(message instanceof FeedbackTextMessage) {
        leanMessage = new FeedbackMessage(((FeedbackTextMessage) message));
      }
      else if(message instanceof FeedbackImageMessage) {
        leanMessage = new FeedbackMessage((FeedbackImageMessage) message);
      }
    }
    return leanMessage;
  }

  private FeedbackMessage toTypedMessage(FeedbackMessage message) {
    FeedbackMessage feedbackMessage = null;
    // Types other than TYPE_TEXT and TYPE_IMAGE map to null, and toTypedMessages drops them from
    // the page.
    switch (message.getType()) {
      case MessageType.TYPE_TEXT:
        feedbackMessage = new FeedbackTextMessage(message);
        break;
      case MessageType.TYPE_IMAGE:
        feedbackMessage = new FeedbackImageMessage(message);
        break;
      default:

        break;
    }

    return feedbackMessage;
  }

  List<FeedbackMessage> toTypedMessages(List<FeedbackMessage> leanMessages) {
    List<FeedbackMessage> typedMessages = new ArrayList<FeedbackMessage>();
    for(FeedbackMessage message: leanMessages) {
      FeedbackMessage typedMessage = toTypedMessage(message);
      if(typedMessage != null) {
        typedMessages.add(typedMessage);
      }
    }
    return typedMessages;
  }
}
