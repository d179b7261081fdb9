package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.dalvoto.hiqianbei.ui.activity.third.ImageBrowserActivity_;

/**
 * Attached when the mentor has no photos. It launches with an empty string, like the null-photo
 * path.
 */
class MentorEmptyImageClickListener implements View.OnClickListener {

    final MentorBannerBinder binder;

    MentorEmptyImageClickListener(MentorBannerBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        ImageBrowserActivity_.launch(binder.context, "");
    }
}
