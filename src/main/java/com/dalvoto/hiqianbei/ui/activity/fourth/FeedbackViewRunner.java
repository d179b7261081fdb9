package com.dalvoto.hiqianbei.ui.activity.fourth;

import android.view.View;

/**
 * Holds the view until run() hands it to the base delayViewSlideInUp.
 */
class FeedbackViewRunner implements Runnable {
    private final FeedbackActivity_ activity;
    private final View view;

    FeedbackViewRunner(FeedbackActivity_ activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void run() {
        FeedbackActivity_.callSuperDelayViewSlideInUp(activity, this.view);
    }
}
