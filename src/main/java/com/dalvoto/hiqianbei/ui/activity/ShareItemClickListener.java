/*
 * Sends a tap in the share grid to the matching share action. The tapped position indexes the same
 * icon array the grid was built from, so the icon resource identifies the platform. The four SDK
 * platforms go through shareToPlatform, Sina uses its own auth-and-confirm flow, and the copy-link
 * entry copies the url.
 */
package com.dalvoto.hiqianbei.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.dalvoto.hiqianbei.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    final BaseActivity activity;
    final int[] icons;
    final String title;
    final String text;
    final String url;

    ShareItemClickListener(BaseActivity activity, int[] icons, String title, String text, String url) {
        this.activity = activity;
        this.icons = icons;
        this.title = title;
        this.text = text;
        this.url = url;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes the chooser before acting; this needs showShareChooser to have set
        // shareChooserDialog.
        activity.shareChooserDialog.dismiss();
        // Example: with only Sina installed, the icons are weibo then copylink, so position 1 maps
        // to icon_copylink and copies the url. An icon that matches no case does nothing.
        switch (icons[position]) {
            case R.drawable.icon_wechat:
                activity.shareToPlatform(SHARE_MEDIA.WEIXIN, title, text);
                break;
            case R.drawable.icon_friends_circle:
                activity.shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, title, text);
                break;
            case R.drawable.icon_share_qzone:
                activity.shareToPlatform(SHARE_MEDIA.QZONE, title, text);
                break;
            case R.drawable.icon_share_qq:
                activity.shareToPlatform(SHARE_MEDIA.QQ, title, text);
                break;
            case R.drawable.icon_sina_weibo:
                BaseActivity.callShareToSina(activity, title, text);
                break;
            case R.drawable.icon_copylink:
                activity.copyLink(url);
                break;
        }
    }
}
