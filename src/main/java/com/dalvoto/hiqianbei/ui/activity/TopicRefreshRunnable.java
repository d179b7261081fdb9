package com.dalvoto.hiqianbei.ui.activity;

/**
 * Runnable that calls TopicActivity_.access$2100 on the stored activity.
 */
class TopicRefreshRunnable
    implements Runnable {
    final TopicActivity_ activity;

    TopicRefreshRunnable(TopicActivity_ activity_) {
        activity = activity_;
    }

    @Override
    public void run() {
        TopicActivity_.access$2100(activity);
    }
}
