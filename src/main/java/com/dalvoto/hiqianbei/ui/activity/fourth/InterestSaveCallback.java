/*
 * Completion callback for saving a custom interest: it dismisses the activity's dialog when one
 * exists, then shows a success toast when the save reported no exception, or a network-failure
 * toast otherwise.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class InterestSaveCallback extends SaveCallback {
    final UserInterestActivity activity;

    InterestSaveCallback(UserInterestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
        if (e == null) {
            activity.showToast("提交成功");
        } else {
            activity.showToast("提交失败，请检查网络连接");
        }

    }
}
