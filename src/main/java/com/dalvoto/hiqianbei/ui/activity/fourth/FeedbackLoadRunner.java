package com.dalvoto.hiqianbei.ui.activity.fourth;

/**
 * Wraps activity.loadMessages() for callers that need a Runnable.
 */
class FeedbackLoadRunner implements Runnable {
    private final FeedbackActivity_ activity;

    FeedbackLoadRunner(FeedbackActivity_ activity) {
        this.activity = activity;
    }

    public void run() {
        activity.loadMessages();
    }
}
