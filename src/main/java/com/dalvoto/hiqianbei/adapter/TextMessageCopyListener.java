/*
 * Long-press listener for a text message that reports its text and position with action code 1 and
 * the flag fixed to false.
 */
package com.dalvoto.hiqianbei.adapter;

import android.view.View;

import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

class TextMessageCopyListener implements View.OnLongClickListener {
    final MessageAdapter binder;
    final int position;
    final AVIMTextMessage message;

    TextMessageCopyListener(MessageAdapter b, int p,
                            AVIMTextMessage m) {
        binder = b;
        position = p;
        message = m;
    }

    @Override
    public boolean onLongClick(View v) {
        if (binder.listener != null) {
            binder.listener.onMessageActionWithFlag(position, message.getText(),
                    1, false);
        }
        // Returning true consumes the long press even when no listener is set, so no ordinary
        // click fires after it.
        return true;
    }
}
