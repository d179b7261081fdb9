/*
 * Holds a ChatActivity_ and a view so that ChatActivity_.callSuperDelayViewSlideInUp can be queued
 * as a Runnable and called with both later.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.View;

class ChatViewRunnable implements Runnable {
    final ChatActivity_ activity;
    final View view;

    ChatViewRunnable(ChatActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        ChatActivity_.callSuperDelayViewSlideInUp(activity, view);
    }
}
