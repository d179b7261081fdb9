package com.dalvoto.hiqianbei.ui.activity.third;

import android.view.ViewTreeObserver;

/**
 * Watches layout passes and scrolls the form to the bottom when the root view is more than 100 px
 * taller than contentLayout.
 */
class KeyboardLayoutListener
        implements ViewTreeObserver.OnGlobalLayoutListener {
    final OrderFinishReasonActivity activity;

    KeyboardLayoutListener(OrderFinishReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // scroll to the bottom once the soft keyboard takes up part of the screen
        if (this.activity.contentLayout.getRootView().getHeight()
                - this.activity.contentLayout.getHeight() <= 100) {
            // Example: root 1920 and content 1100 give 820, so it scrolls; a gap of exactly 100
            // does not.
            return;
        }
        this.activity.scrollView.fullScroll(130);
    }
}
