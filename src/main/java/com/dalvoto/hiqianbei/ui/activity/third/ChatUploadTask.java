/*
 * Runnable that keeps an image file and its thumbnail and, when run, hands both to
 * ChatActivity_.callSuperUpdateAvatars on the captured activity, image first.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import com.avos.avoscloud.AVFile;

class ChatUploadTask implements Runnable {
    final ChatActivity_ activity;
    final AVFile image;
    final AVFile thumbnail;

    ChatUploadTask(ChatActivity_ activity, AVFile image, AVFile thumbnail) {
        this.activity = activity;
        this.image = image;
        this.thumbnail = thumbnail;
    }

    @Override
    public void run() {
        ChatActivity_.callSuperUpdateAvatars(activity, image, thumbnail);
    }
}
