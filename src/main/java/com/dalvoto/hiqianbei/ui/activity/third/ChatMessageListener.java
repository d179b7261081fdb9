/*
 * Receives message actions from the message adapter and stores them on the chat activity as a
 * fresh SelectedMessage holding the content, type and position. A plain action resends that
 * selection at once. A flagged action of type 1 instead records whether resend is allowed and
 * opens the context menu on the message list.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import com.dalvoto.hiqianbei.adapter.MessageAdapter.OnMessageActionListener;

class ChatMessageListener implements OnMessageActionListener {
    final ChatActivity activity;

    ChatMessageListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMessageAction(final int position, final String url, int type) {
        activity.selectedMessage = new ChatActivity.SelectedMessage();
        activity.selectedMessage.setContent(url);
        activity.selectedMessage.setType(type);
        activity.selectedMessage.setPosition(position);
        activity.resendSelectedMessage();
    }

    @Override
    public void onMessageActionWithFlag(final int position, final String url, int type, boolean resend) {
        // Only type 1 is handled; any other type is ignored. canResend and selectedMessage are set
        // before openContextMenu, so both are in place when the menu opens.
        switch (type) {
            case 1:
                activity.canResend = resend;
                activity.selectedMessage = new ChatActivity.SelectedMessage();
                activity.selectedMessage.setContent(url);
                activity.selectedMessage.setType(type);
                activity.selectedMessage.setPosition(position);
                activity.openContextMenu(activity.messageList);
                break;
        }
    }
}
