/*
 * Receives the result of the Sina OAuth started by BaseActivity.authorizeSina and shows a toast at
 * each stage. Only a completed authorization moves on: it opens the repost confirmation dialog
 * with the title and text captured at construction. An error or a cancel ends the flow there.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareAuthListener implements SocializeListeners.UMAuthListener {
    final BaseActivity activity;
    final String title;
    final String text;

    ShareAuthListener(BaseActivity activity, String title, String text) {
        this.activity = activity;
        this.title = title;
        this.text = text;
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        activity.showToast("授权开始");
    }

    @Override
    public void onError(com.umeng.socialize.exception.SocializeException e, SHARE_MEDIA platform) {
        activity.showToast("授权错误");
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        activity.showToast("授权完成");
        activity.showSinaRepostDialog(title, text);
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        activity.showToast("授权取消");
    }
}
