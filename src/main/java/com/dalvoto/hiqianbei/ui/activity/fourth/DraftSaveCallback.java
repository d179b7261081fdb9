/*
 * Handles submitting a saved draft. On success it toasts, broadcasts draft list, topic list and
 * count updates, then finishes. On failure it only toasts, leaving the form open.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class DraftSaveCallback extends SaveCallback {
  final AddNewTopicActivity activity;

  DraftSaveCallback(final AddNewTopicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void done(AVException e) {
    if (e == null) {
      activity.showToast("新增成功");
      activity.sendDraftListUpdate();
      activity.sendTopicListUpdate();
      activity.sendTopicCountUpdate();
      activity.finish();
    } else {
      activity.showToast("新增失败");
    }
  }
}
