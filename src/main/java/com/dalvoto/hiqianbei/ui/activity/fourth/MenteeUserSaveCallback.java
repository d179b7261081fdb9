/*
 * Ends a mentee name edit. After the current user's nickname saves, it shows a toast, puts the
 * saved menteeText in the "menteeStr" extra, sets result code 301 and finishes. On failure it
 * shows a toast and the editor stays open.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class MenteeUserSaveCallback extends SaveCallback {
    final EditMenteeActivity activity;

    MenteeUserSaveCallback(EditMenteeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.showToast("编辑成功");
            Intent intent = activity.getIntent();
            intent.putExtra("menteeStr", activity.menteeText);
            activity.setResult(301, intent);
            activity.finish();
        } else {
            activity.showToast("编辑失败");
        }
    }
}
