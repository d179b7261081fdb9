/*
 * Handles the result of an edit. On success it toasts, broadcasts only a topic list update and
 * finishes. On failure it toasts and keeps the form.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class EditTopicCallback extends SaveCallback {
  final AddNewTopicActivity activity;

  EditTopicCallback(final AddNewTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void done(AVException e) {
    if (e == null) {
      activity.showToast("编辑成功");
      activity.sendTopicListUpdate();
      activity.finish();
    } else {
      activity.showToast("编辑失败");
    }
  }
}
