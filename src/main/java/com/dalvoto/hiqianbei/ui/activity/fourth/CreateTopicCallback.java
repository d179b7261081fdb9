/*
 * Handles the result of creating a topic. On success it toasts, broadcasts topic list and count
 * updates and finishes the activity. On failure it only toasts, leaving the form open.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class CreateTopicCallback extends SaveCallback {
  final AddNewTopicActivity activity;

  CreateTopicCallback(final AddNewTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void done(final AVException e) {
    if (e == null) {
      activity.showToast("新增成功");
      activity.sendTopicListUpdate();
      activity.sendTopicCountUpdate();
      activity.finish();
    } else {
      activity.showToast("新增失败");
    }
  }
}
