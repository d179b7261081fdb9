/*
 * Finishes a college-name edit. After the Mentor save succeeds it shows a toast, returns
 * collegeName under the "collegeName" extra with result code 1 (the same value as the college
 * editType) and closes. A failure only shows a toast.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class CollegeNameSaveCallback extends SaveCallback {
    final EditCollegeActivity activity;

    CollegeNameSaveCallback(EditCollegeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.showToast("保存成功");
            Intent intent = activity.getIntent();
            intent.putExtra("collegeName", activity.collegeName);
            activity.setResult(1, intent);
            activity.finish();
        } else {
            activity.showToast("保存失败");
        }
    }
}
