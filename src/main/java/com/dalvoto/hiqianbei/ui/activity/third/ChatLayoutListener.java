/*
 * Global-layout listener that shows the clock guide in ChatActivity only on a layout pass where
 * neither flag is set. The activity's guideShown flag guards the current screen, and the stored
 * AppSettings flag, set before the guide shows, guards later sessions.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.ViewTreeObserver;

import com.dalvoto.hiqianbei.util.AppSettings;

class ChatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ChatActivity chatActivity;

    ChatLayoutListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onGlobalLayout() {
        if (!chatActivity.guideShown && !AppSettings.getInstance().isGuideClockNotified()) {
            chatActivity.guideShown = true;
            AppSettings.getInstance().setGuideClockNotified(true);
            chatActivity.showClockGuide();
        }
    }
}
