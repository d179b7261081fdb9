/*
 * Reports the outcome of the direct Sina post from postToSina. On code 200 it matches
 * SharePostListener, showing the success toast and reporting the url with the non-empty title as a
 * single tag, but every other code gets one generic failure toast with no code shown.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.text.TextUtils;

import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.ArrayList;
import java.util.List;

class SimpleSharePostListener implements SocializeListeners.SnsPostListener {
    final BaseActivity activity;
    final String title;
    final String url;

    SimpleSharePostListener(BaseActivity activity, String title, String url) {
        this.activity = activity;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode,
                  SocializeEntity entity) {
        if (eCode == 200) {
            activity.showToast("分享成功");
            // A null or empty title skips the report entirely.
            if (!TextUtils.isEmpty(title)) {
                List<String> tags = new ArrayList<>();
                tags.add(title);
                LeanCloudRepository.getInstance().reportClickStat(url, tags);
            }
        } else {
            activity.showToast("分享失败");
        }
    }
}
