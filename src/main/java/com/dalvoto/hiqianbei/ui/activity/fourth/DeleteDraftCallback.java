/*
 * Reacts to the batch delete of checked drafts: on success it leaves edit mode, reloads from the
 * first page and broadcasts a count change; on failure it only shows a toast.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.DeleteCallback;

class DeleteDraftCallback extends DeleteCallback {

    final MyTopicDraftActivity activity;

    DeleteDraftCallback(MyTopicDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.showToast("删除成功");
            activity.exitEditMode();
            activity.loadFirstPage();
            activity.notifyTopicCountChanged();
        } else {
            activity.showToast("删除失败");
        }
    }
}
