/*
 * Reports the outcome of a share posted through shareToPlatform. On code 200 it shows a success
 * toast and, when the title is non-empty, sends the url to LeanCloudRepository.reportClickStat
 * with the title as its only tag. Codes -101 and 40000 get their own messages.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.text.TextUtils;

import com.dalvoto.hiqianbei.util.LeanCloudRepository;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.ArrayList;
import java.util.List;

class SharePostListener implements SocializeListeners.SnsPostListener {
    final BaseActivity activity;
    final String title;
    final String url;

    SharePostListener(BaseActivity activity, String title, String url) {
        this.activity = activity;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        if (eCode == 200) {
            activity.showToast("分享成功");
            if (!TextUtils.isEmpty(title)) {
                List<String> tags = new ArrayList<>();
                tags.add(title);
                LeanCloudRepository.getInstance().reportClickStat(url, tags);
            }
        } else {
            if (eCode == -101) {
                activity.showToast("没有授权");
            } else if (eCode == 40000) {
                activity.showToast("分享已被取消");
            } else {
                // Any other code is shown in the toast; for example, 500 appears as 分享失败[500].
                activity.showToast("分享失败[" + eCode + "]");
            }
        }
    }
}
