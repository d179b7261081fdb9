package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

/**
 * Closes the image viewer on a single tap on the image.
 */
class ImageBrowserTapListener implements View.OnClickListener {
    final ImageBrowserActivity activity;

    ImageBrowserTapListener(ImageBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
