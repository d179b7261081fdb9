/*
 * Adapts a history query result to MessageListCallback. On error the caller gets an empty list
 * with the exception; otherwise it gets the typed messages in the order returned, and any untyped
 * ones are logged and dropped. With a null callback the result is discarded.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.dalvoto.hiqianbei.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class HistoryQueryCallback extends AVIMMessagesQueryCallback {
    final ChatManager manager;
    final MessageListCallback callback;
    final int limit;

    HistoryQueryCallback(ChatManager manager, MessageListCallback callback, int limit) {
        this.manager = manager;
        this.callback = callback;
        this.limit = limit;
    }

    @Override
    public void done(List<AVIMMessage> msgs, AVIMException e) {
        if (e != null) {
            if (callback != null) {
                callback.onMessages(Collections.<AVIMTypedMessage>emptyList(), e);
            }
        } else {
            // limit only sets the list's starting capacity; the result may hold more or fewer
            // messages.
            List<AVIMTypedMessage> typedMessages = new ArrayList<AVIMTypedMessage>(limit);
            for (AVIMMessage msg : msgs) {
                if (msg instanceof AVIMTypedMessage) {
                    typedMessages.add((AVIMTypedMessage) msg);
                } else {
                    Logger.info("unexpected message " + msg.getContent());
                }
            }
            if (callback != null) {
                callback.onMessages(typedMessages, null);
            }
        }
    }
}
