/*
 * Opens the image browser for an image message when its view is clicked.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.ImageMessage;
import com.dalvoto.hiqianbei.ui.activity.third.ImageBrowserActivity_;

class ImageMessageOpenListener implements View.OnClickListener {
    final MessageAdapter binder;
    final AVIMImageMessage message;

    ImageMessageOpenListener(MessageAdapter b, AVIMImageMessage m) {
        binder = b;
        message = m;
    }

    @Override
    public void onClick(View v) {
        if (message instanceof ImageMessage) {
            ImageBrowserActivity_.launch(binder.context,
                    "file://"
                            + ((ImageMessage) message).getFilePath());
        } else {
            ImageBrowserActivity_.launch(binder.context, message.getFileUrl());
        }
    }
}
