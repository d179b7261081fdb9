/*
 * Handles the result of saving a topic's closed state: on success it shows a toast, broadcasts a
 * topic-list update and finishes the detail screen; on failure it only shows a toast.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class CloseTopicSaveCallback extends SaveCallback {

    final MyTopicDetailActivity activity;

    CloseTopicSaveCallback(MyTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.showToast("关闭话题成功");
            Intent intent = new Intent("com.action.update.topic.list");
            activity.sendBroadcast(intent);
            activity.finish();
        } else {
            activity.showToast("关闭话题失败");
        }
    }
}
