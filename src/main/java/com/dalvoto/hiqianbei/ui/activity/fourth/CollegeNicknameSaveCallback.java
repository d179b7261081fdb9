/*
 * Last step of the nickname chain, run after the user save. On success it shows a toast, returns
 * nickName under the "nickName" extra with result code 6 (matching the nickname editType) and
 * closes. A failure only shows a toast, after the Mentor save has already gone through.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class CollegeNicknameSaveCallback extends SaveCallback {
    final EditCollegeActivity activity;

    CollegeNicknameSaveCallback(EditCollegeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.showToast("保存成功");
            Intent intent = activity.getIntent();
            intent.putExtra("nickName", activity.nickName);
            activity.setResult(6, intent);
            activity.finish();
        } else {
            activity.showToast("保存失败");
        }
    }
}
