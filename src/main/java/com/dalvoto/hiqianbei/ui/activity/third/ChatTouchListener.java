/*
 * Touch listener for the chat input area. On the first touch it creates the emoji panel and wires
 * its listener. It makes the message input focusable if it is not focused, scrolls the chat to the
 * bottom and unchecks the emoji toggle.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.MotionEvent;
import android.view.View;

import com.dalvoto.hiqianbei.ui.face.FacePanel;

class ChatTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ChatTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The FacePanel is built once and reused on later touches, so its listener is attached
        // only at creation.
        if (activity.emojiKeyboard == null) {
            activity.emojiKeyboard = new FacePanel(activity, activity.emojiPanel);
            activity.emojiKeyboard.setListener(activity.emojiListener);
        }
        if(!activity.messageInput.isFocused()){
            activity.messageInput.setFocusable(true);
            activity.messageInput.setFocusableInTouchMode(true);
        }
        activity.scrollToBottom();
        activity.uncheckEmoji();
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
