/*
 * Saves one image feedback message on a background thread and reports the outcome to
 * FeedbackManager's handler as MSG_IMAGE_SENT or MSG_IMAGE_FAILED. The message it carries is the
 * original, not the converted copy that was saved.
 */
package com.dalvoto.hiqianbei.messaging;

import android.os.Message;

import com.dalvoto.hiqianbei.model.lean.FeedbackMessage;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

class ImageSendTask implements Runnable {


  final FeedbackManager manager;

  final FeedbackMessage message;

  ImageSendTask(FeedbackManager manager, FeedbackMessage message) {
    this.manager = manager;
    this.message = message;
  }

  @Override
  public void run() {
    boolean success = LeanCloudRepository.getInstance().saveFeedback(manager.copyMessage(message));

    Message messageMessage = new Message();
    messageMessage.what = success ? FeedbackManager.MSG_IMAGE_SENT
        : FeedbackManager.MSG_IMAGE_FAILED;
    messageMessage.obj = message;
    manager.handler.sendMessage(messageMessage);
  }
}
