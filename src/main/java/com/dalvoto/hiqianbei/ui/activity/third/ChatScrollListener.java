/*
 * Scroll listener that hides the emoji panel when the user starts dragging the chat list. The idle
 * and settling states change nothing.
 */
package com.dalvoto.hiqianbei.ui.activity.third;

import android.support.v7.widget.RecyclerView;

class ChatScrollListener extends RecyclerView.OnScrollListener {
    final ChatActivity activity;

    ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                activity.dismissEmojiPanel();
                break;
        }
    }
}
