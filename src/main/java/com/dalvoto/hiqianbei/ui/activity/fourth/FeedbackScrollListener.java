/*
 * Scroll listener that calls handleBackPress on FeedbackActivity each time the list enters the
 * dragging state. The idle and settling states are ignored.
 */
package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.support.v7.widget.RecyclerView;

class FeedbackScrollListener extends RecyclerView.OnScrollListener {

    private final FeedbackActivity activity;

    FeedbackScrollListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The base call comes first, so its own handling of the state change still runs.
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING: //拖动
                activity.handleBackPress();
                break;
        }
    }
}
