/*
 * Bridge from the asynchronous history query to the blocking ChatManager.fetchLatestMessage: it
 * appends any returned messages to the shared results list and then counts down the latch.
 */
package com.dalvoto.hiqianbei.imapi.leancloud;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

import java.util.List;
import java.util.concurrent.CountDownLatch;

class SyncMessageListener implements MessageListCallback {
    final ChatManager manager;
    final List results;
    final CountDownLatch latch;

    SyncMessageListener(ChatManager manager, List results, CountDownLatch latch) {
        this.manager = manager;
        this.results = results;
        this.latch = latch;
    }

    @Override
    public void onMessages(List<AVIMTypedMessage> messageList, AVException e) {
        if (e == null) {
            if (messageList != null) {
                results.addAll(messageList);
            }
        }
        // Runs on error too, so the waiting thread wakes with an empty list instead of blocking.
        latch.countDown();
    }
}
