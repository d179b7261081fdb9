/*
 * Finishes a tag save: on success it returns the activity's tags list to the caller with result
 * code 2 and closes the activity; on failure it only shows a toast.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.content.Intent;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.SaveCallback;

class EditTagsSaveCallback extends SaveCallback {
    final EditTagsActivity activity;

    EditTagsSaveCallback(EditTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(AVException avException) {
        if (avException == null) {
            activity.showToast("编辑成功");
            Intent intent = activity.getIntent();
            intent.putStringArrayListExtra("tags", activity.tags);
            // The activity's own launch intent is reused as the result data.
            activity.setResult(2, intent);
            activity.finish();
        } else {
            activity.showToast("编辑失败");
        }
    }
}
