/*
 * Handles the result of following a mentor: success shows a toast, raises the follower count,
 * marks the activity as following, refreshes the icon and, when it was opened from the followed
 * list, broadcasts a list update.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FollowCallback;

class FollowMentorCallback extends FollowCallback {

  final MentorActivity activity;

  FollowMentorCallback(MentorActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void done(AVObject object, AVException e) {
    if (e == null) {
      activity.showToast("关注前辈成功");
      activity.onFollowed();
      // followed is set before the posted updateFollowIcon runs, so the icon reads the new state.
      activity.followed = true;
      activity.updateFollowIcon();
      if (activity.fromFocus) {
        Intent intent = new Intent("com.action.update.focus.list");
        activity.sendBroadcast(intent);// 发送广播更新关注列表
      }
    } else if (e.getCode() == 137) {
      activity.showToast("你已经关注前辈");
    } else {
      activity.showToast("关注前辈失败");
    }
  }

}
