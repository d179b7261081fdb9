/*
 * Click handler for sent image bubbles. It opens the local file through a file URI while the
 * message still has a local path, and the uploaded image's URL otherwise.
 */
package com.dalvoto.hiqianbei.adapter;

import android.text.TextUtils;
import android.view.View;

import com.dalvoto.hiqianbei.model.bean.FeedbackImageMessage;
import com.dalvoto.hiqianbei.ui.activity.third.ImageBrowserActivity_;

class LocalImageOpenListener implements View.OnClickListener  {
    final FeedbackAdapter adapter;
    final FeedbackImageMessage message;

    LocalImageOpenListener(FeedbackAdapter adapter, FeedbackImageMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        // TextUtils.isEmpty treats a null path and an empty path alike.
        if (!TextUtils.isEmpty(message.getLocalImagePath())) {
            ImageBrowserActivity_.launch(adapter.context, "file://" + message.getLocalImagePath());
        } else {
            ImageBrowserActivity_.launch(adapter.context, message.getImage().getUrl());
        }
    }
}
