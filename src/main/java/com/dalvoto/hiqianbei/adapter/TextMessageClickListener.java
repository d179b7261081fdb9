/*
 * Click listener for a text message row that reports the message text and its position to
 * MessageAdapter's listener with action code 1.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

class TextMessageClickListener implements View.OnClickListener {
    final MessageAdapter binder;
    final int position;
    final AVIMTextMessage message;

    TextMessageClickListener(MessageAdapter b, int p, AVIMTextMessage m) {
        binder = b;
        position = p;
        message = m;
    }

    @Override
    public void onClick(View v) {
        // With no listener set on the adapter, clicks do nothing.
        if (binder.listener != null) {
            binder.listener.onMessageAction(position, message.getText(),
                    1);
        }
    }
}
