package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls TopicActivity_.callSuperBindTopicInfo on the stored activity.
 */
class TopicRefreshUiRunnable
    implements Runnable {
    final TopicActivity_ activity;

    TopicRefreshUiRunnable(TopicActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        TopicActivity_.callSuperBindTopicInfo(activity);
    }
}
