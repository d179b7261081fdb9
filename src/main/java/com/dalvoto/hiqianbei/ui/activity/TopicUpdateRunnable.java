package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls TopicActivity_.callSuperRefreshTopic on the stored activity.
 */
class TopicUpdateRunnable
    implements Runnable {
    final TopicActivity_ activity;

    TopicUpdateRunnable(TopicActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        TopicActivity_.callSuperRefreshTopic(activity);
    }
}
