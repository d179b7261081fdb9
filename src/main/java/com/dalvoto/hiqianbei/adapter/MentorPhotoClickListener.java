package com.dalvoto.hiqianbei.adapter;

import android.text.TextUtils;
import android.view.View;

import com.avos.avoscloud.AVFile;
import com.dalvoto.hiqianbei.ui.activity.third.ImageBrowserActivity_;

/**
 * Works out the URL again at click time with the same 480x480 size as the banner.
 */
class MentorPhotoClickListener implements View.OnClickListener {

    final MentorBannerBinder binder;
    final AVFile photo;

    MentorPhotoClickListener(MentorBannerBinder binder, AVFile photo) {
        this.binder = binder;
        this.photo = photo;
    }

    @Override
    public void onClick(View view) {
        if (photo != null) {
            String imageUrl = photo.getThumbnailUrl(false, 480, 480);
            if (TextUtils.isEmpty(imageUrl)) {
                // A null photo or an empty URL both fall back to the same empty-string launch.
                ImageBrowserActivity_.launch(binder.context, "");
            } else {
                ImageBrowserActivity_.launch(binder.context, imageUrl);
            }
        } else {
            ImageBrowserActivity_.launch(binder.context, "");
        }
    }
}
