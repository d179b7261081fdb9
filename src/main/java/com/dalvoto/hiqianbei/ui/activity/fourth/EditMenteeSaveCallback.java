/*
 * Reports the outcome of saving a mentee edit: on success it shows a toast, puts menteeText and a
 * reload flag into the activity's own intent, sets a result code that matches editType, and
 * finishes; on failure it shows an error toast and leaves the activity open.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class EditMenteeSaveCallback extends SaveCallback {
    final EditMenteeActivity activity;

    EditMenteeSaveCallback(EditMenteeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.showToast("编辑成功");
            Intent intent = activity.getIntent();
            intent.putExtra("menteeStr", activity.menteeText);
            // needReloadFlag is the inverse of hasMentee, so the caller reloads only when no
            // mentee existed before.
            if (activity.hasMentee) {
                intent.putExtra("needReloadFlag", false);
            } else {
                intent.putExtra("needReloadFlag", true);
            }
            // Each of 302, 303 and 304 is passed through as the result code; any other editType
            // sets no result, yet the activity still finishes.
            switch (activity.editType) {
                case 302:
                    activity.setResult(302, intent);
                    break;
                case 303:
                    activity.setResult(303, intent);
                    break;
                case 304:
                    activity.setResult(304, intent);
                    break;
            }
            activity.finish();
        } else {
            activity.showToast("编辑失败，请检查网络连接");
        }
    }
}
