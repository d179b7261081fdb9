package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps activity.clearInput() for callers that need a Runnable.
 */
class FeedbackClearRunner implements Runnable {
    private final FeedbackActivity_ activity;

    FeedbackClearRunner(FeedbackActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.clearInput();
    }
}
