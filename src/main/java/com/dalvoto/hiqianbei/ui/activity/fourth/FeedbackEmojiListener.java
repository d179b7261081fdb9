/*
 * Face-panel callback that edits the feedback message field. A selected face is appended as a
 * span, and the field is then made focusable and given focus. Delete removes the text just before
 * the cursor, treating a bracketed tag that ends at the cursor as one unit.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.text.SpannableString;

import com.dalvoto.hiqianbei.ui.face.FacePanel;

class FeedbackEmojiListener implements FacePanel.FaceSelectListener {

    private final FeedbackActivity activity;

    FeedbackEmojiListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFaceSelected(SpannableString face) {
        if (face != null) {
            activity.msgEditView.append(face);
        }
        if (activity.msgEditView != null) {
            activity.msgEditView.setFocusable(true);
            activity.msgEditView.setFocusableInTouchMode(true);
            activity.msgEditView.requestFocus();
        }
    }

    @Override
    public void onDeleteClicked() {
        // Example: with "ab[smile]" and the cursor at 9, the character before the cursor is "]"
        // and the nearest "[" at or before index 8 is at 2, so delete(2, 9) leaves "ab". With
        // "abc" and the cursor at 3, only "c" goes, and a cursor at 0 deletes nothing.
        int selectionStart = activity.msgEditView.getSelectionStart();
        String body = activity.msgEditView.getText().toString();
        if (selectionStart > 0) {
            String tempStr = body.substring(selectionStart - 1, selectionStart);
            // an emoji tag "[...]" ends right before the cursor: remove it whole
            if ("]".equals(tempStr) && body.lastIndexOf("[", selectionStart - 1) >= 0) {
                int start = body.lastIndexOf("[", selectionStart - 1);
                int end = selectionStart;
                activity.msgEditView.getText().delete(start, end);
            } else {
                activity.msgEditView.getText().delete(selectionStart - 1, selectionStart);
            }
        }
    }
}
