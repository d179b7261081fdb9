/*
 * Handles the result of saving a mentor's work years: on success it toasts and shows the
 * activity's wheel index plus one with the years suffix, read when the save finishes, otherwise it
 * toasts a failure.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class WorkExpSaveCallback extends SaveCallback {

    final PersonalDataEditActivity activity;

    WorkExpSaveCallback(PersonalDataEditActivity finder) {
        this.activity = finder;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.showToast("工作年限编辑成功");
            activity.workExpText.setText(String.valueOf(activity.workExpIndex + 1) + "年");
        } else {
            activity.showToast("工作年限编辑失败");
        }

    }

}
