/*
 * Click handler for received image bubbles. It opens the message's remote image URL in the image
 * browser, using the adapter's context.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.dalvoto.hiqianbei.model.bean.FeedbackImageMessage;
import com.dalvoto.hiqianbei.ui.activity.third.ImageBrowserActivity;

class ImageOpenListener implements View.OnClickListener {
    final FeedbackAdapter adapter;
    final FeedbackImageMessage message;

    ImageOpenListener(FeedbackAdapter adapter, FeedbackImageMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        ImageBrowserActivity.launch(adapter.context, message.getImage().getUrl());
    }
}
