/*
 * Handles the result of saving the mentor intro. On success it shows a toast, puts activity.intro
 * into the launching intent as "intro", sets result code 4 and finishes. On failure it only shows
 * a toast, so the editor stays open.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class BackgroundSaveCallback extends SaveCallback {
    final EditBackgroundActivity activity;

    BackgroundSaveCallback(EditBackgroundActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void done(AVException e) {
        if (e == null) {
            activity.showToast("编辑成功");
            Intent intent = activity.getIntent();
            intent.putExtra("intro", activity.intro);
            activity.setResult(4, intent);
            activity.finish();
        } else {
            activity.showToast("编辑失败");
        }
    }
}
