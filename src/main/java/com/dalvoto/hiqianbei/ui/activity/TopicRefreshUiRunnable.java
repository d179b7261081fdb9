package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls TopicActivity_.access$1900 on the stored activity.
 */
class TopicRefreshUiRunnable
    implements Runnable {
    final TopicActivity_ activity;

    TopicRefreshUiRunnable(TopicActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        TopicActivity_.access$1900(activity);
    }
}
