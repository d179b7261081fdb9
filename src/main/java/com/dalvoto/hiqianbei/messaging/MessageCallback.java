/*
 * Turns each result Message from the feedback tasks into a PostEvent that carries either the
 * message or the loaded list. A payload of the wrong type is dropped with no event, but its code
 * still counts as handled.
 */
package com.dalvoto.hiqianbei.messaging;

import android.os.Handler;
import android.os.Message;

import com.dalvoto.hiqianbei.model.PostEvent;
import com.dalvoto.hiqianbei.model.lean.FeedbackMessage;

import java.util.List;

/**
 * Runs on the FeedbackManager handler's thread. Maps text sent, text failed, image sent, image
 * failed and list loaded to PostEvent codes 23, 24, 25, 26 and 27, then posts them on the default
 * EventBus.
 */
class MessageCallback implements Handler.Callback {
  final FeedbackManager manager;

  MessageCallback(FeedbackManager manager) {
    this.manager = manager;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch(msg.what) {
      case FeedbackManager.MSG_TEXT_SENT:
        // The send tasks always put the original FeedbackMessage in obj, so their results pass
        // this check.
        if(msg.obj instanceof FeedbackMessage) {
          FeedbackMessage message = (FeedbackMessage) msg.obj;
          PostEvent event = new PostEvent(23, message);
          de.greenrobot.event.EventBus.getDefault().post(event);
        }
          // Returning true tells the Handler the message was consumed, so the Handler's own
          // handleMessage is not called.
          return true;
      case FeedbackManager.MSG_TEXT_FAILED:
        if(msg.obj instanceof FeedbackMessage) {
          FeedbackMessage message = (FeedbackMessage) msg.obj;
          PostEvent event = new PostEvent(24, message);
          de.greenrobot.event.EventBus.getDefault().post(event);
        }
        return true;
      case FeedbackManager.MSG_IMAGE_SENT:
        if(msg.obj instanceof FeedbackMessage) {
          FeedbackMessage message = (FeedbackMessage) msg.obj;
          PostEvent event = new PostEvent(25, message);
          de.greenrobot.event.EventBus.getDefault().post(event);
        }
        return true;
      case FeedbackManager.MSG_IMAGE_FAILED:
        if(msg.obj instanceof FeedbackMessage) {
          FeedbackMessage message = (FeedbackMessage) msg.obj;
          PostEvent event = new PostEvent(26, message);
          de.greenrobot.event.EventBus.getDefault().post(event);
        }

        return true;
      case FeedbackManager.MSG_LIST_LOADED:
        // The list is posted as it is, with no check on its element type.
        if(msg.obj instanceof List) {
          PostEvent event = new PostEvent(27, msg.obj);
          de.greenrobot.event.EventBus.getDefault().post(event);
        }
        return true;
    }

    // Unknown codes return false, so the Handler falls back to its own handleMessage.
    return false;
  }
}
