/*
 * Runs on the Timer's thread and only sends a message with what = 1 to the activity's handler.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.os.Message;

import java.util.TimerTask;

class ReminderTask extends TimerTask {
  final AddNewTopicActivity activity;

  ReminderTask(final AddNewTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Message message = new Message();
    message.what = 1;
    activity.handler.sendMessage(message);
  }
}
