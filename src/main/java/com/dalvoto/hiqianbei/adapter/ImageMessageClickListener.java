/*
 * On tap, launches the image browser from the message adapter's context with the image message's
 * file URL, which is read from the message at tap time rather than when the listener is created.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.dalvoto.hiqianbei.ui.activity.third.ImageBrowserActivity;

/**
 * {@link AVIMImageMessage} 消息点击事件(用于打开大图)
 */
class ImageMessageClickListener implements View.OnClickListener {

    final MessageAdapter adapter;
    final AVIMImageMessage message;

    ImageMessageClickListener(MessageAdapter adapter, AVIMImageMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        ImageBrowserActivity.launch(adapter.context, message.getFileUrl());
    }
}
