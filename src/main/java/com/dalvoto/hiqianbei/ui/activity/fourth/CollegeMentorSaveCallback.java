/*
 * First step of the nickname save chain. When the Mentor record saves without error, it starts
 * saveUserNickname to copy the nickname to the current user. On error it shows a toast and the
 * chain stops.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class CollegeMentorSaveCallback extends SaveCallback {
    final EditCollegeActivity activity;

    CollegeMentorSaveCallback(EditCollegeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null)
            activity.saveUserNickname();
        else
            activity.showToast("保存失败");
    }
}
