/*
 * Connects the face panel to ChatActivity's message input. A picked face is appended as styled
 * text and the input regains focus, and the delete key removes one character or a whole bracketed
 * face tag.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.text.SpannableString;

import com.dalvoto.hiqianbei.ui.face.FacePanel;

class EmojiInputHandler implements FacePanel.FaceSelectListener {
    final ChatActivity chatActivity;

    EmojiInputHandler(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onFaceSelected(SpannableString faceString) {
        if (faceString != null) {
            chatActivity.messageInput.append(faceString);
        }
        if (chatActivity.messageInput != null) {
            chatActivity.messageInput.setFocusable(true);
            chatActivity.messageInput.setFocusableInTouchMode(true);
            chatActivity.messageInput.requestFocus();
        }
    }

    @Override
    public void onDeleteClicked() {
        // Deletion works at the selection start, so with the cursor at 0 nothing is removed.
        int index = chatActivity.messageInput.getSelectionStart();
        String text = chatActivity.messageInput.getText().toString();
        if (index > 0) {
            // a face tag "[...]" right before the cursor is removed as a whole
            if ("]".equals(text.substring(index - 1, index))) {
                // Example: with text "ab[smile]" and the cursor at 9, "[" is found at 2 and 2..9
                // is deleted, leaving "ab". With no "[" before the cursor, only the "]" goes.
                int start = text.lastIndexOf("[", index - 1);
                if (start >= 0) {
                    chatActivity.messageInput.getText().delete(start, index);
                    return;
                }
            }
            chatActivity.messageInput.getText().delete(index - 1, index);
        }
    }
}
