/*
 * Long-press listener for a text message that reports its text, its position, action code 1 and
 * the message's own visibility flag.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.dalvoto.hiqianbei.imapi.leancloud.message.LocalTextMessage;

class TextMessageLongClickListener implements View.OnLongClickListener {
    final MessageAdapter binder;
    final int position;
    final AVIMTextMessage message;

    TextMessageLongClickListener(MessageAdapter b, int p,
                                 AVIMTextMessage m) {
        binder = b;
        position = p;
        message = m;
    }

    @Override
    public boolean onLongClick(View v) {
        if (binder.listener != null) {
            // The flag comes from LocalTextMessage.isVisible, so the message must be a
            // LocalTextMessage for the cast to succeed.
            binder.listener.onMessageActionWithFlag(position, message.getText(),
                    1,
                    ((LocalTextMessage) message).isVisible());
        }
        // True consumes the long press so no ordinary click follows it.
        return true;
    }
}
