/*
 * Handles the result of unfollowing a mentor: success shows a toast, lowers the follower count,
 * clears followed, refreshes the icon and, when it was opened from the followed list, broadcasts a
 * list update; any error gets a failure toast.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FollowCallback;

class UnfollowMentorCallback extends FollowCallback {

  final MentorActivity activity;

  UnfollowMentorCallback(MentorActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void done(AVObject object, AVException e) {
    if (e == null) {
      activity.showToast("取消关注成功");
      activity.onUnfollowed();
      activity.followed = false;
      activity.updateFollowIcon();
      if (activity.fromFocus) {
        Intent intent = new Intent("com.action.update.focus.list");
        activity.sendBroadcast(intent);// 发送广播更新关注列表
      }
    } else {
      activity.showToast("取消关注失败");
    }
  }

}
