package com.dalvoto.hiqianbei.ui.activity;

import android.os.Bundle;

import com.umeng.socialize.bean.q;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Handles Sina sign-in. Only completion goes on to the share; error and cancel just show a toast.
 */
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
    public void a(q platform) {
        activity.showToast("授权开始");
    }

    @Override
    public void a(com.umeng.socialize.a.a_2 e, q platform) {
        activity.showToast("授权错误");
    }

    @Override
    public void a(Bundle value, q platform) {
        activity.showToast("授权完成");
        // After sign-in, the user still has to confirm in the repost dialog before anything is
        // posted.
        activity.showSinaRepostDialog(title, text);
    }

    @Override
    public void b(q platform) {
        activity.showToast("授权取消");
    }
}
