/*
 * Touch listener that prepares the FeedbackActivity message input on every touch. It builds the
 * face panel once, makes the edit field focusable when it lacks focus, scrolls to the bottom and
 * closes the emoji panel.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.MotionEvent;
import android.view.View;

import com.dalvoto.hiqianbei.ui.face.FacePanel;

class FeedbackTouchListener implements View.OnTouchListener {

    private final FeedbackActivity activity;

    FeedbackTouchListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The panel and its emojiListener are wired only on the first touch, and later touches
        // reuse emojiPopup.
        if (activity.emojiPopup == null) {
            activity.emojiPopup = new FacePanel(activity, activity.emojiView);
            activity.emojiPopup.setListener(activity.emojiListener);
        }
        if (!(activity.msgEditView.isFocused())) {
            activity.msgEditView.setFocusable(true);
            activity.msgEditView.setFocusableInTouchMode(true);
        }
        activity.scrollToBottom();
        activity.closeEmojiPanel();
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
