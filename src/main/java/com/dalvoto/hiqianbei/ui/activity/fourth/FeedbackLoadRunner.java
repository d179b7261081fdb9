package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps the base scrollToBottom() for callers that need a Runnable.
 */
class FeedbackLoadRunner implements Runnable {
    private final FeedbackActivity_ activity;

    FeedbackLoadRunner(FeedbackActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        FeedbackActivity_.callSuperScrollToBottom(activity);
    }
}
