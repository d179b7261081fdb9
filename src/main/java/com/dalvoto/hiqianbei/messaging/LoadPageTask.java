/*
 * Fetches one page of PAGE_SIZE feedback messages on a background thread and converts them to text
 * and image messages, dropping other types. The result is posted to FeedbackManager's handler as
 * MSG_LIST_LOADED.
 */
package com.dalvoto.hiqianbei.messaging;

import android.os.Message;

import com.dalvoto.hiqianbei.model.lean.FeedbackMessage;
import com.dalvoto.hiqianbei.util.LeanCloudRepository;

import java.util.List;

class LoadPageTask implements Runnable {

  final FeedbackManager manager;
  final int page;

  LoadPageTask(FeedbackManager manager, int page) {
    this.manager = manager;
    this.page = page;
  }


  @Override
  public void run() {
    List<FeedbackMessage> leanMessages = LeanCloudRepository.getInstance().getFeedbackPage(page, FeedbackManager.PAGE_SIZE);
    List<FeedbackMessage> messages = manager.toTypedMessages(leanMessages);

    Message messageMessage = new Message();
    messageMessage.what = FeedbackManager.MSG_LIST_LOADED;
    // The list is posted even when it is empty.
    messageMessage.obj = messages;
    manager.handler.sendMessage(messageMessage);
  }
}
