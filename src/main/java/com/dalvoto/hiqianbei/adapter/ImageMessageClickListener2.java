/*
 * Click listener for an image message row that reports the message's local file path to
 * MessageAdapter's listener with action code 2.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.ImageMessage;

class ImageMessageClickListener2 implements View.OnClickListener {
    final MessageAdapter binder;
    final int position;
    final AVIMImageMessage message;

    ImageMessageClickListener2(MessageAdapter b, int p, AVIMImageMessage m) {
        binder = b;
        position = p;
        message = m;
    }

    @Override
    public void onClick(View v) {
        if (binder.listener != null) {
            // The message is cast to ImageMessage, so it must be that subclass; a null listener
            // makes the click a no-op.
            binder.listener.onMessageAction(position, ((ImageMessage) message).getFilePath(),
                    2);

        }
    }
}
